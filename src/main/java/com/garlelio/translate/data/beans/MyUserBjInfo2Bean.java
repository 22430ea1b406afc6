/*
 * Holds a user profile on top of DataResult: identity strings, avatar locations, membership flags
 * stored as ints, free-usage counters and risk data. Fields whose Java name differs from the key
 * are paired with snake_case keys by annotation. Every member is a plain get/set pair except
 * getAvatarSmallUrl, which turns a relative path into an absolute one before returning it.
 */
package com.garlelio.translate.data.beans;

import android.text.TextUtils;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

public class MyUserBjInfo2Bean extends DataResult {
    /**
     * These four strings carry no annotation, unlike most fields below.
     */
    private String id, uid, sid, nickname;
    @SerializedName("avatar_url")
    private String avatarUrl;
    @SerializedName("avatar_small_url")
    private String avatarSmallUrl;

    private int sex;
    @SerializedName("member_expire_notice")
    private int memberExpireNotice;
    private String mobile;
    /**
     * Stored as a String here, while ProductBjItem2Bean keeps its integral as an Integer, so the
     * two cannot be compared without parsing.
     */
    private String integral;
    @SerializedName("invite_code")
    private String inviteCode;
    /**
     * Membership and payment flags are ints, not booleans, so callers compare the raw numbers
     * themselves.
     */
    @SerializedName("is_member")
    private int isMember;
    @SerializedName("is_year_member")
    private int isYearMember;
    @SerializedName("is_paid")
    private int isPaid;

    /**
     * Kept as unparsed text; nothing here converts it to a date or checks it against the clock.
     */
    @SerializedName("member_expire_at")
    private String memberExpireAt;


    @SerializedName("free_asr_num")
    private int freeAsrNum;
    @SerializedName("free_ocr_num")
    private int freeOcrNum;
    /**
     * The only long among the free counters; the other free counts are ints.
     */
    @SerializedName("free_real_asr_seconds")
    private long freeRealAsrSeconds;
    @SerializedName("free_translate_num")
    private int freeTranslateNum;

    @SerializedName("free_tts_num")
    private int freeTtsNum;
    @SerializedName("notify_status")
    private int notifyStatus;
    @SerializedName("realtime_vip")
    private int realtimeVip;

    /**
     * Boolean field whose getter is isRisk and whose setter is setRisk.
     */
    @SerializedName("is_risk")
    private boolean isRisk;
    @SerializedName("risk_value")
    private long riskValue;

    /**
     * Normalizes the stored small avatar value; the setter stores it raw, so only this getter
     * applies the rules below.
     */
    public String getAvatarSmallUrl() {
        // Null and empty both give null, so callers test one no-avatar value instead of also
        // checking for an empty string.
        if (TextUtils.isEmpty(avatarSmallUrl)) {
            return null;
        }
        // Any value starting with http, which also covers https, is already absolute and passes
        // through unchanged.
        if (avatarSmallUrl.startsWith("http")) {
            return avatarSmallUrl;
        }
        // Anything else is treated as relative and appended as is to a fixed base address that
        // ends in a slash, so avatars/a.png becomes that base followed by avatars/a.png.
        return "https://api.example/" + avatarSmallUrl;
    }

    /**
     * Unlike getAvatarSmallUrl, returns the stored value with no empty check and no prefixing.
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getFreeAsrNum() {
        return freeAsrNum;
    }

    public int getFreeOcrNum() {
        return freeOcrNum;
    }

    public long getFreeRealAsrSeconds() {
        return freeRealAsrSeconds;
    }

    public int getFreeTranslateNum() {
        return freeTranslateNum;
    }

    public int getFreeTtsNum() {
        return freeTtsNum;
    }

    public String getId() {
        return id;
    }

    public String getIntegral() {
        return integral;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getIsMember() {
        return isMember;
    }

    public int getIsPaid() {
        return isPaid;
    }

    public int getIsYearMember() {
        return isYearMember;
    }

    public String getMemberExpireAt() {
        return memberExpireAt;
    }

    public int getMemberExpireNotice() {
        return memberExpireNotice;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNotifyStatus() {
        return notifyStatus;
    }

    public int getRealtimeVip() {
        return realtimeVip;
    }

    public long getRiskValue() {
        return riskValue;
    }

    public int getSex() {
        return sex;
    }

    public String getSid() {
        return sid;
    }

    public String getUid() {
        return uid;
    }

    public boolean isRisk() {
        return isRisk;
    }

    public void setAvatarSmallUrl(String avatarSmallUrl) {
        this.avatarSmallUrl = avatarSmallUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setFreeAsrNum(int freeAsrNum) {
        this.freeAsrNum = freeAsrNum;
    }

    public void setFreeOcrNum(int freeOcrNum) {
        this.freeOcrNum = freeOcrNum;
    }

    public void setFreeRealAsrSeconds(long freeRealAsrSeconds) {
        this.freeRealAsrSeconds = freeRealAsrSeconds;
    }

    public void setFreeTranslateNum(int freeTranslateNum) {
        this.freeTranslateNum = freeTranslateNum;
    }

    public void setFreeTtsNum(int freeTtsNum) {
        this.freeTtsNum = freeTtsNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public void setIsPaid(int isPaid) {
        this.isPaid = isPaid;
    }

    public void setIsYearMember(int isYearMember) {
        this.isYearMember = isYearMember;
    }

    public void setMemberExpireAt(String memberExpireAt) {
        this.memberExpireAt = memberExpireAt;
    }

    public void setMemberExpireNotice(int memberExpireNotice) {
        this.memberExpireNotice = memberExpireNotice;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNotifyStatus(int notifyStatus) {
        this.notifyStatus = notifyStatus;
    }

    public void setRealtimeVip(int realtimeVip) {
        this.realtimeVip = realtimeVip;
    }

    /**
     * Writes the isRisk field; the setter name drops the is prefix.
     */
    public void setRisk(boolean risk) {
        isRisk = risk;
    }

    public void setRiskValue(long riskValue) {
        this.riskValue = riskValue;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
