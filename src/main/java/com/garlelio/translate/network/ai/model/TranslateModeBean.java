/*
 * The reply to an AI summary request (start_summary) on top of DataResult: the points the summary
 * used, and need_pay, 1 when the user has too few points and must confirm or buy more.
 */
package com.garlelio.translate.network.ai.model;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

public class TranslateModeBean extends DataResult {

    @SerializedName("need_pay")
    private int needPay;

    @SerializedName("used_points")
    private int usedPoints;

    public int getNeedPay() {
        return needPay;
    }

    public void setNeedPay(int needPay) {
        this.needPay = needPay;
    }

    public int getUsedPoints() {
        return usedPoints;
    }

    public void setUsedPoints(int usedPoints) {
        this.usedPoints = usedPoints;
    }
}
