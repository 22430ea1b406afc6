/*
 * Holds home screen data: int switches and versions, a remoteIp string, a banner list, a
 * string-to-string map, text rules and tips, a keywords link with its version, and a nested
 * KefuBean holding contact strings and an int type. Every field is a plain value with a getter and
 * setter, and nothing is derived. Most fields carry SerializedName snake-case names. commentStatus and
 * commentDay are much shorter than their SerializedName names, market_comment_status and
 * market_comment_member_days, so a search by the Java name will not find them.
 */
package com.garlelio.translate.data.beans;

import java.util.List;
import java.util.Map;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

/**
 * 首页数据bean
 *
 */
public class BjHome2DataBean extends DataResult {

  @SerializedName("de_value") private int deValue;
  @SerializedName("remote_ip") private String remoteIp;
  /**
   * banners is the only field in the outer class without a SerializedName annotation. It stays null, not
   * empty, until it is set.
   */
  private List<BannerBJItem2> banners;
  /**
   * The setter stores the given map and the getter returns that same map, so changes a caller
   * makes show up in this object.
   */
  @SerializedName("hot_trans") private Map<String, String> hotTrans;
  @SerializedName("language_version") private int languageVersion;
  @SerializedName("tts_stream_status") private int ttsStreamStatus;
  @SerializedName("tts_rules") private String ttsRules;
  @SerializedName("member_banner_tip") private String memberBannerTip;
  @SerializedName("market_comment_status") private int commentStatus;
  /**
   * commentDay is an int tagged market_comment_member_days. An unset value reads as 0.
   */
  @SerializedName("market_comment_member_days") private int commentDay;
  @SerializedName("keywords_url") private String keywordsUrl;
  @SerializedName("keywords_version") private int keywordsVersion;
  /**
   * kefuInfo stays null when it was never set, so callers of getKefuInfo must check for null
   * before reading its fields.
   */
  @SerializedName("kefu_info") private KefuBean kefuInfo;

  public List<BannerBJItem2> getBanners() {
    return banners;
  }

  public int getCommentDay() {
    return commentDay;
  }

  public int getCommentStatus() {
    return commentStatus;
  }

  public int getDeValue() {
    return deValue;
  }

  public Map<String, String> getHotTrans() {
    return hotTrans;
  }

  public KefuBean getKefuInfo() {
    return kefuInfo;
  }

  public String getKeywordsUrl() {
    return keywordsUrl;
  }

  public int getKeywordsVersion() {
    return keywordsVersion;
  }

  public int getLanguageVersion() {
    return languageVersion;
  }

  public String getMemberBannerTip() {
    return memberBannerTip;
  }

  public String getRemoteIp() {
    return remoteIp;
  }

  public String getTtsRules() {
    return ttsRules;
  }

  public int getTtsStreamStatus() {
    return ttsStreamStatus;
  }

  public void setBanners(List<BannerBJItem2> banners) {
    this.banners = banners;
  }

  public void setCommentDay(int market_comment_member_days) {
    this.commentDay = market_comment_member_days;
  }

  public void setCommentStatus(int market_comment_status) {
    this.commentStatus = market_comment_status;
  }

  public void setDeValue(int de_value) {
    this.deValue = de_value;
  }

  public void setHotTrans(Map<String, String> hot_trans) {
    this.hotTrans = hot_trans;
  }

  public void setKefuInfo(KefuBean kefu_info) {
    this.kefuInfo = kefu_info;
  }

  public void setKeywordsUrl(String keywords_url) {
    this.keywordsUrl = keywords_url;
  }

  public void setKeywordsVersion(int keywords_version) {
    this.keywordsVersion = keywords_version;
  }

  public void setLanguageVersion(int language_version) {
    this.languageVersion = language_version;
  }

  public void setMemberBannerTip(String member_banner_tip) {
    this.memberBannerTip = member_banner_tip;
  }

  public void setRemoteIp(String remote_ip) {
    this.remoteIp = remote_ip;
  }

  public void setTtsRules(String tts_rules) {
    this.ttsRules = tts_rules;
  }

  public void setTtsStreamStatus(int tts_stream_status) {
    this.ttsStreamStatus = tts_stream_status;
  }

  /**
   * None of the KefuBean fields carry a SerializedName annotation, unlike most fields of the outer class.
   */
  public static class KefuBean {

    private String wx;
    private String tel;
    private String url;
    private String corpId;
    /**
     * type is an int that defaults to 0. This class defines no values for it.
     */
    private int type;

    public String getCorpId() {
      return corpId;
    }

    public String getTel() {
      return tel;
    }

    public int getType() {
      return type;
    }

    public String getUrl() {
      return url;
    }

    public String getWx() {
      return wx;
    }

    public void setCorpId(String corpId) {
      this.corpId = corpId;
    }

    public void setTel(String tel) {
      this.tel = tel;
    }

    public void setType(int type) {
      this.type = type;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    public void setWx(String wx) {
      this.wx = wx;
    }
  }
}
