package com.garlelio.translate.data.beans;

import unnamed.DataResult;
import unnamed.pe1;

public class TransImageOcrBean extends DataResult {

    @pe1("recommend_fast")
    private boolean recommendFast;

    @pe1("need_pay")
    private int needPay;

    @pe1("base_64_img")
    private String renderImage;

    @pe1("from_speak")
    private boolean fromSpeak;

    @pe1("trans_result_text")
    private String transResultText;

    @pe1("to_speak")
    private boolean toSpeak;

    @pe1("trans_ocr_result")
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
