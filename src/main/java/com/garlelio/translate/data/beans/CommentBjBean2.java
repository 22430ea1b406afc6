/*
 * Holds a custom name, an avatar string and a feedback text, the first two under SerializedName snake-case
 * names, with plain accessors.
 */
package com.garlelio.translate.data.beans;

import com.google.gson.annotations.SerializedName;

/**
 * 留言明细
 *
 */
public class CommentBjBean2 {

  @SerializedName("custom_name")
  private String customName;
  @SerializedName("custom_avatar")
  private String customAvatar;
  /**
   * feedback has no SerializedName annotation and, like the other fields, stays null until it is set. Unlike
   * the other beans here, this class does not extend DataResult.
   */
  private String feedback;

  public String getCustomAvatar() {
    return customAvatar;
  }

  public String getCustomName() {
    return customName;
  }

  public String getFeedback() {
    return feedback;
  }

  public void setCustomAvatar(String custom_avatar) {
    this.customAvatar = custom_avatar;
  }

  public void setCustomName(String custom_name) {
    this.customName = custom_name;
  }

  public void setFeedback(String feedback) {
    this.feedback = feedback;
  }
}
