/*
 * Plain holder of language lists and prompt maps, parsed without annotations so each field matches
 * a key of the same name. It has five lists of LangBjuage2Bean and two string-to-string maps, and
 * does not extend DataResult.
 */
package com.garlelio.translate.data.beans;

import java.util.List;
import java.util.Map;

public class VoiceLangBean {

    /**
     * A list or map missing from the input stays null, so callers check for null before iterating.
     */
    private List<LangBjuage2Bean> imageAll;
    private List<LangBjuage2Bean> imageCommon;
    /**
     * The getters return the held maps and lists themselves, not copies, so changes made through
     * them show up in this bean.
     */
    private Map<String, String> voicePromptLang;
    private Map<String, String> voicePromptText;
    private List<LangBjuage2Bean> realtimeAll;
    private List<LangBjuage2Bean> voiceAll;
    private List<LangBjuage2Bean> voiceCommon;

    public List<LangBjuage2Bean> getImageAll() {
        return imageAll;
    }

    public void setImageAll(List<LangBjuage2Bean> imageAll) {
        this.imageAll = imageAll;
    }

    public List<LangBjuage2Bean> getImageCommon() {
        return imageCommon;
    }

    public void setImageCommon(List<LangBjuage2Bean> imageCommon) {
        this.imageCommon = imageCommon;
    }

    public Map<String, String> getVoicePromptLang() {
        return voicePromptLang;
    }

    public void setVoicePromptLang(Map<String, String> voicePromptLang) {
        this.voicePromptLang = voicePromptLang;
    }

    public Map<String, String> getVoicePromptText() {
        return voicePromptText;
    }

    public void setVoicePromptText(Map<String, String> voicePromptText) {
        this.voicePromptText = voicePromptText;
    }

    public List<LangBjuage2Bean> getRealtimeAll() {
        return realtimeAll;
    }

    public void setRealtimeAll(List<LangBjuage2Bean> realtimeAll) {
        this.realtimeAll = realtimeAll;
    }

    public List<LangBjuage2Bean> getVoiceAll() {
        return voiceAll;
    }

    public void setVoiceAll(List<LangBjuage2Bean> voiceAll) {
        this.voiceAll = voiceAll;
    }

    public List<LangBjuage2Bean> getVoiceCommon() {
        return voiceCommon;
    }

    public void setVoiceCommon(List<LangBjuage2Bean> voiceCommon) {
        this.voiceCommon = voiceCommon;
    }
}
