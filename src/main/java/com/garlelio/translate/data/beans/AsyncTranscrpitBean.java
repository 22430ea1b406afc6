/*
 * Holds an id tagged async_asr_id and an int tagged user_last_seconds, with plain accessors.
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

public class AsyncTranscrpitBean extends DataResult {

  /**
   * The Java field is just id, so getId returns the value of the field tagged async_asr_id.
   */
  @SerializedName("async_asr_id")
  private String id;
  @SerializedName("user_last_seconds")
  private int userLastSeconds;

  public String getId() {
    return id;
  }

  public int getUserLastSeconds() {
    return userLastSeconds;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setUserLastSeconds(int user_last_seconds) {
    this.userLastSeconds = user_last_seconds;
  }
}
