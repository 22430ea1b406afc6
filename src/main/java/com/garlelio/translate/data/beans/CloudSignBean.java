/*
 * Holds four strings, curtime, salt, appKey and sign, plus an int needPay tagged need_pay. It has
 * plain accessors and no logic.
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

public class CloudSignBean extends DataResult {

  /**
   * curtime is kept as a String rather than a number and is never parsed here.
   */
  private String curtime;
  private String salt;
  private String appKey;
  private String sign;
  @SerializedName("need_pay")
  private int needPay;

  public String getAppKey() {
    return appKey;
  }

  public String getCurtime() {
    return curtime;
  }

  public int getNeedPay() {
    return needPay;
  }

  public String getSalt() {
    return salt;
  }

  public String getSign() {
    return sign;
  }

  public void setAppKey(String appKey) {
    this.appKey = appKey;
  }

  public void setCurtime(String curtime) {
    this.curtime = curtime;
  }

  public void setNeedPay(int need_pay) {
    this.needPay = need_pay;
  }

  public void setSalt(String salt) {
    this.salt = salt;
  }

  public void setSign(String sign) {
    this.sign = sign;
  }
}
