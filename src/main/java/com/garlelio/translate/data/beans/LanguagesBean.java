/*
 * Wraps a single VoiceLangBean on top of DataResult, with a plain getter and setter and no default
 * value.
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;

public class LanguagesBean extends DataResult {
    private VoiceLangBean languages;

    public VoiceLangBean getLanguages() {
        return languages;
    }

    public void setLanguages(VoiceLangBean languages) {
        this.languages = languages;
    }
}
