/*
 * Gson-mapped reply that adds one string, read from the "tts_file" key, to the fields of
 * DataResult.
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

public class TtsBean extends DataResult {

    @SerializedName("tts_file")
    private String ttsFile;

    public String getTtsFile() {
        return ttsFile;
    }

    public void setTtsFile(String ttsFile) {
        this.ttsFile = ttsFile;
    }
}
