/*
 * Describes one purchasable product on top of DataResult, with price, naming, tip and membership
 * fields. Prices are doubles and no rounding or currency handling happens here. id and integral
 * are boxed Integers that stay null when unset, while the primitive fields default to 0 or false.
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

public class ProductBjItem2Bean extends DataResult {
    /**
     * Boxed, so getId can return null, and assigning that result to an int would throw
     * NullPointerException on unboxing.
     */
    private Integer id;
    private String name;
    /**
     * A double cannot hold most decimal prices exactly, for example 19.9 is stored as the nearest
     * binary value, so format before display and avoid exact equality checks.
     */
    private double amount;
    private String remarks;
    @SerializedName("day_amount")
    private double dayAmount;
    @SerializedName("original_amount")
    private double originalAmount;
    /**
     * Getter is isMain and setter is setMain, both over this one boolean.
     */
    @SerializedName("is_main")
    private boolean isMain;
    /**
     * An int whose values this class does not interpret.
     */
    @SerializedName("member_type")
    private int memberType;
    @SerializedName("bottom_tip")
    private String bottomTip;
    /**
     * Boxed like id, so it can be null; MyUserBjInfo2Bean keeps its integral as a String instead.
     */
    private Integer integral;

    private String tip;

    public double getAmount() {
        return amount;
    }

    public String getBottomTip() {
        return bottomTip;
    }

    public double getDayAmount() {
        return dayAmount;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIntegral() {
        return integral;
    }

    public int getMemberType() {
        return memberType;
    }

    public String getName() {
        return name;
    }

    public double getOriginalAmount() {
        return originalAmount;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTip() {
        return tip;
    }

    public boolean isMain() {
        return isMain;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBottomTip(String bottomTip) {
        this.bottomTip = bottomTip;
    }

    public void setDayAmount(double dayAmount) {
        this.dayAmount = dayAmount;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIntegral(Integer integral) {
        this.integral = integral;
    }

    public void setMain(boolean main) {
        isMain = main;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalAmount(double originalAmount) {
        this.originalAmount = originalAmount;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
