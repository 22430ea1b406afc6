/*
 * Describes a package purchase page on top of DataResult: products and payment channels of the
 * same types as PayGoods2Bean, plus the user's package count, two URLs, free and used seconds and
 * a note. Free and used seconds arrive as strings, so any arithmetic needs parsing by the caller,
 * which must cope with null or non-numeric text. All members are plain get/set pairs.
 */
package com.garlelio.translate.data.beans;

import java.util.List;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

public class RealAsrGoodsBean extends DataResult {
    private int agreement;
    private List<ProductBjItem2Bean> products;

    @SerializedName("payment_channels")
    private List<AllBjPayment2Bean> paymentChannels;
    @SerializedName("display_type")
    private int displayType;
    /**
     * The Java name is shorter than its key user_real_asr_package_count, so search by the key when
     * tracing the value.
     */
    @SerializedName("user_real_asr_package_count")
    private int userPackageCount;
    /**
     * Both URL fields are kept as plain strings with no validation.
     */
    @SerializedName("income_history_url")
    private String incomeHistoryUrl;
    @SerializedName("recharge_url")
    private String rechargeUrl;
    /**
     * A String, unlike the long freeSeconds in AsrDataBean; for example 120 free and 30 used must
     * each go through Long.parseLong before subtracting to get 90.
     */
    @SerializedName("asr_free_seconds")
    private String freeSeconds;
    @SerializedName("asr_used_seconds")
    private String usedSeconds;
    /**
     * Unannotated free text, returned as stored.
     */
    private String note;

    public int getAgreement() {
        return agreement;
    }

    public int getDisplayType() {
        return displayType;
    }

    public String getFreeSeconds() {
        return freeSeconds;
    }

    public String getIncomeHistoryUrl() {
        return incomeHistoryUrl;
    }

    public String getNote() {
        return note;
    }

    public List<AllBjPayment2Bean> getPaymentChannels() {
        return paymentChannels;
    }

    public List<ProductBjItem2Bean> getProducts() {
        return products;
    }

    public String getRechargeUrl() {
        return rechargeUrl;
    }

    public String getUsedSeconds() {
        return usedSeconds;
    }

    public int getUserPackageCount() {
        return userPackageCount;
    }

    public void setAgreement(int agreement) {
        this.agreement = agreement;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setFreeSeconds(String freeSeconds) {
        this.freeSeconds = freeSeconds;
    }

    public void setIncomeHistoryUrl(String incomeHistoryUrl) {
        this.incomeHistoryUrl = incomeHistoryUrl;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPaymentChannels(List<AllBjPayment2Bean> paymentChannels) {
        this.paymentChannels = paymentChannels;
    }

    public void setProducts(List<ProductBjItem2Bean> products) {
        this.products = products;
    }

    public void setRechargeUrl(String rechargeUrl) {
        this.rechargeUrl = rechargeUrl;
    }

    public void setUsedSeconds(String usedSeconds) {
        this.usedSeconds = usedSeconds;
    }

    public void setUserPackageCount(int userPackageCount) {
        this.userPackageCount = userPackageCount;
    }
}
