/*
 * Carries one string on top of DataResult, paired with the key sms_token; it is stored and
 * returned unchanged.
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

public class SendBjCode2Bean extends DataResult {
    @SerializedName("sms_token")
    private String smsToken;

    public String getSmsToken() {
        return smsToken;
    }

    public void setSmsToken(String smsToken) {
        this.smsToken = smsToken;
    }
}
