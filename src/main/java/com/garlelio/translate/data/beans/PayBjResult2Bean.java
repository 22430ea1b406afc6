/*
 * Reports one payment status as an int on top of DataResult, paired with the key pay_status;
 * values are not interpreted here.
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

public class PayBjResult2Bean extends DataResult{
    @SerializedName("pay_status")
    private int payStatus;

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }
}
