/*
 * One payment channel of a purchase page: its id (sent back as payment_channel_id when ordering),
 * its display name and its type, "weixin" or "alipay_sdk", which picks the icon and the pay flow.
 */
package com.garlelio.translate.data.beans;

import com.google.gson.annotations.SerializedName;

public class AllBjPayment2Bean {

    private String id;

    private String name;

    @SerializedName("payment_type")
    private String paymentType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
