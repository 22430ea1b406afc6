/*
 * Holds a message, a status string and a field ossUrl whose SerializedName name is tokens_oss_url, with plain
 * accessors and no logic.
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

/**
 * 结果Bean
 *
 */
public class AsyncTranscrpitResult extends DataResult {

  private String message;
  /**
   * status is a free string; this class does not check it against any set of allowed values.
   */
  private String status;
  @SerializedName("tokens_oss_url")
  private String ossUrl;

  public String getMessage() {
    return message;
  }

  public String getOssUrl() {
    return ossUrl;
  }

  public String getStatus() {
    return status;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setOssUrl(String tokens_oss_url) {
    this.ossUrl = tokens_oss_url;
  }

  public void setStatus(String status) {
    this.status = status;
  }
}
