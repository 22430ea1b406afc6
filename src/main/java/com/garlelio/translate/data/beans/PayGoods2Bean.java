/*
 * Describes a purchase page on top of DataResult: a product list, a time-limited product with a
 * limitSeconds value, a single forever product, payment channels, a display type, custom feedback
 * entries and a products info string. It shares ProductBjItem2Bean items and AllBjPayment2Bean
 * channels with RealAsrGoodsBean. All members are plain get/set pairs, and lists are returned as
 * stored, null until set.
 */
package com.garlelio.translate.data.beans;

import java.util.List;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

public class PayGoods2Bean extends DataResult {
    /**
     * Plain int with no annotation; this class gives its values no meaning.
     */
    private int agreement;

    /**
     * The only list here without an annotation, unlike paymentChannels and customFeedbacks.
     */
    private List<ProductBjItem2Bean> products;
    /**
     * A long, so large second counts fit without the int limit of about 2.1 billion.
     */
    @SerializedName("limit_seconds")
    private long limitSeconds;
    @SerializedName("time_limit_product")
    private ProductBjItem2Bean timeLimitProduct;
    @SerializedName("single_forever_product")
    private ProductBjItem2Bean singleForeverProduct;
    @SerializedName("payment_channels")
    private List<AllBjPayment2Bean> paymentChannels;
    /**
     * An int chosen by callers to pick a layout; nothing here checks its range.
     */
    @SerializedName("display_type")
    private int displayType;
    @SerializedName("custom_feedbacks")
    private List<CommentBjBean2> customFeedbacks;

    /**
     * Stored as one unparsed string, separate from the structured products list.
     */
    @SerializedName("products_info")
    private String productsInfo;

    public int getAgreement() {
        return agreement;
    }

    public List<CommentBjBean2> getCustomFeedbacks() {
        return customFeedbacks;
    }

    public int getDisplayType() {
        return displayType;
    }

    public long getLimitSeconds() {
        return limitSeconds;
    }

    public List<AllBjPayment2Bean> getPaymentChannels() {
        return paymentChannels;
    }

    public List<ProductBjItem2Bean> getProducts() {
        return products;
    }

    public String getProductsInfo() {
        return productsInfo;
    }

    public ProductBjItem2Bean getSingleForeverProduct() {
        return singleForeverProduct;
    }

    public ProductBjItem2Bean getTimeLimitProduct() {
        return timeLimitProduct;
    }

    public void setAgreement(int agreement) {
        this.agreement = agreement;
    }

    public void setCustomFeedbacks(List<CommentBjBean2> customFeedbacks) {
        this.customFeedbacks = customFeedbacks;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setLimitSeconds(long limitSeconds) {
        this.limitSeconds = limitSeconds;
    }

    public void setPaymentChannels(List<AllBjPayment2Bean> paymentChannels) {
        this.paymentChannels = paymentChannels;
    }

    public void setProducts(List<ProductBjItem2Bean> products) {
        this.products = products;
    }

    public void setProductsInfo(String productsInfo) {
        this.productsInfo = productsInfo;
    }

    public void setSingleForeverProduct(ProductBjItem2Bean singleForeverProduct) {
        this.singleForeverProduct = singleForeverProduct;
    }

    public void setTimeLimitProduct(ProductBjItem2Bean timeLimitProduct) {
        this.timeLimitProduct = timeLimitProduct;
    }
}
