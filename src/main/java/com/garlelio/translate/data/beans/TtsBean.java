package com.garlelio.translate.data.beans;

import unnamed.DataResult;
import unnamed.pe1;

public class TtsBean extends DataResult {

    @pe1("tts_file")
    private String ttsFile;

    public String getTtsFile() {
        return ttsFile;
    }

    public void setTtsFile(String ttsFile) {
        this.ttsFile = ttsFile;
    }
}
