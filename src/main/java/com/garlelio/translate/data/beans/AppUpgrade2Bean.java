/*
 * Holds upgrade details: an id, a platform, a version code and name, two link fields, a feature
 * text, an int forceUpdate and a boolean hasNewVersion. It only stores and returns values. Most
 * fields carry SerializedName snake-case names that differ from their camel-case Java names.
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

public class AppUpgrade2Bean extends DataResult {

  private String id;
  private String platform;
  /**
   * versionCode is a String, so comparing two codes as text puts "9" after "10". Convert them to
   * numbers before ordering.
   */
  @SerializedName("version_code") private String versionCode;
  @SerializedName("version_name") private String versionName;
  @SerializedName("file_url") private String fileUrl;
  /**
   * forceUpdate is an int, while hasNewVersion below is a boolean. This class defines no meaning
   * for any of its values.
   */
  @SerializedName("force_update") private int forceUpdate;
  /**
   * The getter for this field is named isHasNewVersion, formed from the boolean field's name.
   */
  @SerializedName("has_new_version") private boolean hasNewVersion;
  private String feature;
  @SerializedName("ios_down_url") private String iosDownUrl;

  public String getFeature() {
    return feature;
  }

  public String getFileUrl() {
    return fileUrl;
  }

  public int getForceUpdate() {
    return forceUpdate;
  }

  public String getId() {
    return id;
  }

  public String getIosDownUrl() {
    return iosDownUrl;
  }

  public String getPlatform() {
    return platform;
  }

  public String getVersionCode() {
    return versionCode;
  }

  public String getVersionName() {
    return versionName;
  }

  public boolean isHasNewVersion() {
    return hasNewVersion;
  }

  public void setFeature(String feature) {
    this.feature = feature;
  }

  public void setFileUrl(String file_url) {
    this.fileUrl = file_url;
  }

  public void setForceUpdate(int force_update) {
    this.forceUpdate = force_update;
  }

  public void setHasNewVersion(boolean hasNewVersion) {
    this.hasNewVersion = hasNewVersion;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setIosDownUrl(String ios_down_url) {
    this.iosDownUrl = ios_down_url;
  }

  public void setPlatform(String platform) {
    this.platform = platform;
  }

  public void setVersionCode(String version_code) {
    this.versionCode = version_code;
  }

  public void setVersionName(String version_name) {
    this.versionName = version_name;
  }
}
