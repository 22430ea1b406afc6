/*
 * Carries an OCR reply on top of DataResult: an int needPay, a nested OcrResult whose list holds
 * OcrYDRespone.Region items, and the two flags fromSpeak and toSpeak. Each field is paired with a
 * snake_case key by its annotation, and every member is a plain get/set pair.
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

public class ImageOcrBean extends DataResult {

    /**
     * Kept as an int rather than a boolean; this class does not interpret its value.
     */
    @SerializedName("need_pay")
    private int needPay;
    @SerializedName("ocr_result")
    private OcrResult ocrResult;
    @SerializedName("from_speak")
    private boolean fromSpeak;
    @SerializedName("to_speak")
    private boolean toSpeak;

    public int getNeedPay() {
        return needPay;
    }

    public OcrResult getOcrResult() {
        return ocrResult;
    }

    public boolean isFromSpeak() {
        return fromSpeak;
    }

    public boolean isToSpeak() {
        return toSpeak;
    }

    public void setFromSpeak(boolean fromSpeak) {
        this.fromSpeak = fromSpeak;
    }

    public void setNeedPay(int needPay) {
        this.needPay = needPay;
    }

    public void setOcrResult(OcrResult ocrResult) {
        this.ocrResult = ocrResult;
    }

    public void setToSpeak(boolean toSpeak) {
        this.toSpeak = toSpeak;
    }
}
