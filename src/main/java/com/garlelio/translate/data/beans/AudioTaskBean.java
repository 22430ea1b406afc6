/*
 * Holds an int status plus two strings tagged result_text and trans_text, with plain accessors.
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

public class AudioTaskBean extends DataResult {

  /**
   * status reads 0 when it was never set, so an absent value looks the same as 0.
   */
  private int status;
  @SerializedName("result_text")
  private String resultText;
  @SerializedName("trans_text")
  private String transText;

  public String getResultText() {
    return resultText;
  }

  public int getStatus() {
    return status;
  }

  public String getTransText() {
    return transText;
  }

  public void setResultText(String result_text) {
    this.resultText = result_text;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setTransText(String trans_text) {
    this.transText = trans_text;
  }
}
