/*
 * Reports one payment status as an int on top of DataResult, paired with the key pay_status;
 * values are not interpreted here.
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;
import unnamed.pe1;

public class PayBjResult2Bean extends DataResult{
    @pe1("pay_status")
    private int payStatus;

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }
}
