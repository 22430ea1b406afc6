/*
 * Holds a request id, an action, an error code, a msg and a list of ResultBean entries. Each entry
 * pairs a segId with an STItem that carries a sentence and a partial flag. Only segId carries a
 * SerializedName name. The class has no logic of its own.
 */
package com.garlelio.translate.audio.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VoiceYdAskModel {

  private String requestId;
  private String action;
  /**
   * errorCode is a String, unlike the int code in VoiceTxAskModel, so it must be compared as text.
   */
  private String errorCode;
  private String msg;
  /**
   * Stays null until setResult is called. getResult returns the stored list itself, so the caller
   * and this object share it.
   */
  private List<ResultBean> result;

  public String getAction() {
    return action;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public String getMsg() {
    return msg;
  }

  public String getRequestId() {
    return requestId;
  }

  public List<ResultBean> getResult() {
    return result;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public void setErrorCode(String errorCode) {
    this.errorCode = errorCode;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  public void setResult(List<ResultBean> result) {
    this.result = result;
  }

  public static class ResultBean {

    private STItem st;
    @SerializedName("seg_id") private String segId;


    public STItem getSt() {
      return st;
    }

    public void setSt(STItem st) {
      this.st = st;
    }

    public String getSegId() {
      return segId;
    }

    public void setSegId(String segId) {
      this.segId = segId;
    }
  }

  public static class STItem {

    private String sentence;
    /**
     * partial reads false when it was never set.
     */
    private boolean partial;

    public String getSentence() {
      return sentence;
    }

    public void setSentence(String sentence) {
      this.sentence = sentence;
    }

    public boolean isPartial() {
      return partial;
    }

    public void setPartial(boolean partial) {
      this.partial = partial;
    }
  }
}
