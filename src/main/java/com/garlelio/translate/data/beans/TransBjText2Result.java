/*
 * Holds one text translation as parsed by Gson and turns it into a DBTextTrans row. Two results
 * count as equal when the source text, source language and target language match, so the
 * translated text, speech flags and hashes play no part in equals or hashCode. toDBTextTrans
 * copies the texts and languages, encodes the two flags as 1 or 0, and computes both hashes
 * afresh.
 */
package com.garlelio.translate.data.beans;

import com.garlelio.translate.database.entity.DBTextTrans;

import java.util.Objects;

import unnamed.Md5Util;
import com.google.gson.annotations.SerializedName;

public class TransBjText2Result {

    /**
     * Set only from JSON or setters; toDBTextTrans ignores both hash fields and recomputes them
     * from text plus language.
     */
    private String md5From;
    private String md5To;

    @SerializedName("from_speak")
    private boolean fromSpeak;

    @SerializedName("to_speak")
    private boolean toSpeak;
    private String result;

    @SerializedName("original_text")
    private String originalText;

    @SerializedName("from_lan")
    private String langFrom;

    private String langTo;

    /**
     * Read from the "tSpeakUrl" key and not carried into DBTextTrans.
     */
    @SerializedName("tSpeakUrl")
    private String resultSpeakUrl;

    public String getMd5From() {
        return md5From;
    }

    public void setMd5From(String md5From) {
        this.md5From = md5From;
    }

    public String getMd5To() {
        return md5To;
    }

    public void setMd5To(String md5To) {
        this.md5To = md5To;
    }

    public boolean isFromSpeak() {
        return fromSpeak;
    }

    public void setFromSpeak(boolean fromSpeak) {
        this.fromSpeak = fromSpeak;
    }

    public boolean isToSpeak() {
        return toSpeak;
    }

    public void setToSpeak(boolean toSpeak) {
        this.toSpeak = toSpeak;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getOriginalText() {
        return originalText;
    }

    public void setOriginalText(String originalText) {
        this.originalText = originalText;
    }

    public String getLangFrom() {
        return langFrom;
    }

    public void setLangFrom(String langFrom) {
        this.langFrom = langFrom;
    }

    public String getLangTo() {
        return langTo;
    }

    public void setLangTo(String langTo) {
        this.langTo = langTo;
    }

    public String getResultSpeakUrl() {
        return resultSpeakUrl;
    }

    public void setResultSpeakUrl(String resultSpeakUrl) {
        this.resultSpeakUrl = resultSpeakUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TransBjText2Result)) return false;
        TransBjText2Result that = (TransBjText2Result) o;
        // Null-tolerant comparison of the three key fields; hashCode hashes the same three, so
        // equal objects always share a hash.
        return Objects.equals(originalText, that.originalText)
                && Objects.equals(langFrom, that.langFrom)
                && Objects.equals(langTo, that.langTo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(originalText, langFrom, langTo);
    }

    public DBTextTrans toDBTextTrans() {
        DBTextTrans textTrans = new DBTextTrans();
        textTrans.setId(0L);
        // Booleans become ints: true gives 1 and false gives 0.
        textTrans.setFromSpeak(fromSpeak ? 1 : 0);
        textTrans.setToSpeak(toSpeak ? 1 : 0);
        textTrans.setResult(result);
        textTrans.setOriginal(originalText);
        // The source language goes into the entity's TTS source-language column through
        // setTtsLangFrom.
        textTrans.setTtsLangFrom(langFrom);
        textTrans.setLangTo(langTo);
        // The hash input is plain concatenation, e.g. result "hola" with langTo "es" hashes
        // "holaes"; a null part is concatenated as the text "null".
        textTrans.setMd5To(Md5Util.md5(result + langTo));
        textTrans.setMd5From(Md5Util.md5(originalText + langFrom));
        return textTrans;
    }
}
