/*
 * Holds one voice result message: an int code and text message, message and voice ids, an int
 * final marker, and a nested VoiceResult that carries text and an int slice type. It only stores
 * and returns values, and several fields carry SerializedName names that differ from their Java names.
 */
package com.garlelio.translate.audio.model;

import com.google.gson.annotations.SerializedName;

public class VoiceTxAskModel {

  private VoiceResult result;
  @SerializedName("message_id") private String messageId;
  private int code;
  /**
   * finalEnd is an int rather than a boolean, so callers compare it to a number. Its SerializedName name is
   * final, which is a Java keyword and cannot be used as a field name.
   */
  @SerializedName("final") private int finalEnd;
  @SerializedName("voice_id") private String voiceId;
  private String message;

  public VoiceResult getResult() {
    return result;
  }

  public void setResult(VoiceResult result) {
    this.result = result;
  }

  public String getMessageId() {
    return messageId;
  }

  public void setMessageId(String messageId) {
    this.messageId = messageId;
  }

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public int getFinalEnd() {
    return finalEnd;
  }

  public void setFinalEnd(int end) {
    this.finalEnd = end;
  }

  public String getVoiceId() {
    return voiceId;
  }

  public void setVoiceId(String voiceId) {
    this.voiceId = voiceId;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public static class VoiceResult {

    /**
     * Here result is a String tagged voice_text_str, unlike the outer class's result field, which
     * holds a VoiceResult.
     */
    @SerializedName("voice_text_str") private String result;
    @SerializedName("slice_type") private int sliceType;

    public String getResult() {
      return result;
    }

    public void setResult(String result) {
      this.result = result;
    }

    public int getSliceType() {
      return sliceType;
    }

    public void setSliceType(int sliceType) {
      this.sliceType = sliceType;
    }
  }
}
