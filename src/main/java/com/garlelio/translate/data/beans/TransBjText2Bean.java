/*
 * Gson-mapped reply that adds two int codes, read from the "need_pay" and "asr_error" keys, and
 * one nested TransBjText2Result to whatever DataResult already carries.
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

public class TransBjText2Bean extends DataResult {

    @SerializedName("need_pay")
    private int needPay;

    @SerializedName("asr_error")
    private int asrError;
    /**
     * This field has no annotation, so with Gson's default naming it is read from the
     * "translation" key.
     */
    private TransBjText2Result translation;

    public int getNeedPay() {
        return needPay;
    }

    public void setNeedPay(int needPay) {
        this.needPay = needPay;
    }

    public int getAsrError() {
        return asrError;
    }

    public void setAsrError(int asrError) {
        this.asrError = asrError;
    }

    public TransBjText2Result getTranslation() {
        return translation;
    }

    public void setTranslation(TransBjText2Result translation) {
        this.translation = translation;
    }
}
