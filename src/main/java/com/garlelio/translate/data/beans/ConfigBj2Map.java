/*
 * Holds one string value on top of DataResult, paired through its annotation with the key qq_qun.
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

public class ConfigBj2Map extends DataResult {
    @SerializedName("qq_qun")
    private String qqQun;

    public String getQqQun() {
        return qqQun;
    }

    public void setQqQun(String qqQun) {
        this.qqQun = qqQun;
    }
}
