/*
 * Holds three int values, needPay, asrError and freeSeconds, each under a SerializedName snake-case name,
 * with plain getters and setters.
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

/**
 * 语音转文字上报用量返回结果bean
 *
 */
public class AsrBjReport2ResultBean extends DataResult {

  @SerializedName("need_pay") private int needPay;
  @SerializedName("asr_error") private int asrError;
  /**
   * Unset fields read as 0, the int default, so a missing value cannot be told apart from a real
   * zero.
   */
  @SerializedName("free_seconds") private int freeSeconds;

  public int getAsrError() {
    return asrError;
  }

  public int getFreeSeconds() {
    return freeSeconds;
  }

  public int getNeedPay() {
    return needPay;
  }

  public void setAsrError(int asr_error) {
    this.asrError = asr_error;
  }

  public void setFreeSeconds(int free_seconds) {
    this.freeSeconds = free_seconds;
  }

  public void setNeedPay(int need_pay) {
    this.needPay = need_pay;
  }
}
