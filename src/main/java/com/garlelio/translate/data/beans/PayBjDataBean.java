/*
 * A created order (payments/create_app) on top of DataResult: the payment id the result is later
 * queried by, and what the chosen channel needs to pay it: for Alipay the order string pay_url,
 * for WeChat the pay_form fields handed to the WeChat SDK (a reply without pay_form is an Alipay
 * order).
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

public class PayBjDataBean extends DataResult {

    @SerializedName("payment_id")
    private String paymentId;

    @SerializedName("pay_url")
    private String payUrl;

    @SerializedName("pay_form")
    private PayForm payForm;

    /** The order reference, the signed parameters and the WeChat open id of a store's pay path. */
    @SerializedName("out_trade_no")
    private String outTradeNo;

    @SerializedName("sign_parameter")
    private String signParameter;

    @SerializedName("wechat_openid")
    private String wechatOpenid;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getSignParameter() {
        return signParameter;
    }

    public String getWechatOpenid() {
        return wechatOpenid;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public PayForm getPayForm() {
        return payForm;
    }

    public void setPayForm(PayForm payForm) {
        this.payForm = payForm;
    }

    /**
     * The WeChat pay request fields, named as WeChat names them; package is a Java keyword, so
     * its field is packageValue.
     */
    public static class PayForm {
        private String appid;
        private String partnerid;
        private String prepayid;
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
