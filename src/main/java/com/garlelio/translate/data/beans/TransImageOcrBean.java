/*
 * Gson-mapped reply that extends DataResult with a payment code, three boolean flags, an image
 * string, a translated text and a nested OcrResult, each read from the snake_case key in its
 * annotation.
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

public class TransImageOcrBean extends DataResult {

    /**
     * Unlike the same-named field in TransYDRespone, this one is read from the snake_case key
     * "recommend_fast".
     */
    @SerializedName("recommend_fast")
    private boolean recommendFast;

    @SerializedName("need_pay")
    private int needPay;

    /**
     * The field is named renderImage but its JSON key is "base_64_img"; TransYDRespone reads its
     * own renderImage from "render_image".
     */
    @SerializedName("base_64_img")
    private String renderImage;

    @SerializedName("from_speak")
    private boolean fromSpeak;

    @SerializedName("trans_result_text")
    private String transResultText;

    @SerializedName("to_speak")
    private boolean toSpeak;

    /**
     * Nested object parsed from the "trans_ocr_result" key; it stays null when the key is absent.
     */
    @SerializedName("trans_ocr_result")
    private OcrResult ocrResult;



    public int getNeedPay() {
        return needPay;
    }

    public void setNeedPay(int needPay) {
        this.needPay = needPay;
    }

    public String getRenderImage() {
        return renderImage;
    }

    public boolean isRecommendFast() {
        return recommendFast;
    }

    public void setRecommendFast(boolean recommendFast) {
        this.recommendFast = recommendFast;
    }

    public void setRenderImage(String renderImage) {
        this.renderImage = renderImage;
    }

    public boolean isFromSpeak() {
        return fromSpeak;
    }

    public void setFromSpeak(boolean fromSpeak) {
        this.fromSpeak = fromSpeak;
    }

    public String getTransResultText() {
        return transResultText;
    }

    public void setTransResultText(String transResultText) {
        this.transResultText = transResultText;
    }

    public boolean isToSpeak() {
        return toSpeak;
    }

    public void setToSpeak(boolean toSpeak) {
        this.toSpeak = toSpeak;
    }

    public OcrResult getOcrResult() {
        return ocrResult;
    }

    public void setOcrResult(OcrResult ocrResult) {
        this.ocrResult = ocrResult;
    }
}
