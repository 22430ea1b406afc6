/*
 * Translation reply that, unlike the DataResult-based beans, keeps its own string errorCode and
 * msg. Only renderImage has a custom key; Gson reads every other field from a key equal to its
 * name.
 */
package com.garlelio.translate.data.beans;

import com.google.gson.annotations.SerializedName;

/**
 * 功能 :翻译数据模型
 */
public class TransYDRespone {

    /**
     * The code is a String, not an int, so callers compare codes as text.
     */
    private String errorCode;
    private String msg;
    private boolean recommendFast;

    @SerializedName("render_image")
    private String renderImage;
    private String transResultText;
    private String lanFrom;
    private String lanTo;

    /**
     * No-arg constructor used when parsing and when building a result through setters.
     */
    public TransYDRespone() {
    }

    /**
     * Builds an error-only reply; recommendFast stays false and the text fields stay null.
     */
    public TransYDRespone(String errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }


    public boolean isRecommendFast() {
        return recommendFast;
    }

    public void setRecommendFast(boolean recommendFast) {
        this.recommendFast = recommendFast;
    }

    public String getTransResultText() {
        return transResultText;
    }

    public void setTransResultText(String transResultText) {
        this.transResultText = transResultText;
    }

    public String getRenderImage() {
        return renderImage;
    }

    public void setRenderImage(String renderImage) {
        this.renderImage = renderImage;
    }

    public String getLanFrom() {
        return lanFrom;
    }

    public void setLanFrom(String lanFrom) {
        this.lanFrom = lanFrom;
    }

    public String getLanTo() {
        return lanTo;
    }

    public void setLanTo(String lanTo) {
        this.lanTo = lanTo;
    }



    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
