/*
 * A language detection reply (lang_detect) on top of DataResult: the detected language's code
 * (lang) and its display name (name).
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;

public class DetectLangBean extends DataResult {

    private String lang;

    private String name;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
