/*
 * Holds one audio translation: the source file's MD5, original and translated text, language
 * codes, a speak URL and three flags. equals treats two results as the same when the file MD5 and
 * both languages match, so List.contains or indexOf finds an earlier result for the same file and
 * language pair even if its text differs. The two converters copy the same fields into new
 * database entities, turn the flags into 1 or 0 and add two MD5 keys built from text plus
 * language.
 */
package com.garlelio.translate.data.beans;

import com.garlelio.translate.database.entity.DBAudioTrans;
import com.garlelio.translate.database.entity.DBConversationTrans;

import java.util.Objects;

import unnamed.Md5Util;

public class TransBjAudio2Result {

    /**
     * fileMd5, tag, resultSpeakUrl and needPlay are never copied by the converters below.
     */
    private String fileMd5, originalText, tag, langFrom, langTo, result, resultSpeakUrl;
    private boolean fromSpeak, toSpeak, needPlay;

    /**
     * Compares only fileMd5, langFrom and langTo through Objects.equals, so two null values count
     * as equal and originalText, result and the flags are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        TransBjAudio2Result that = (TransBjAudio2Result) o;
        return Objects.equals(fileMd5, that.fileMd5) &&
                Objects.equals(langFrom, that.langFrom) &&
                Objects.equals(langTo, that.langTo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fileMd5, langFrom, langTo);
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getLangFrom() {
        return langFrom;
    }

    public String getLangTo() {
        return langTo;
    }

    public String getOriginalText() {
        return originalText;
    }

    public String getResult() {
        return result;
    }

    public String getResultSpeakUrl() {
        return resultSpeakUrl;
    }

    public String getTag() {
        return tag;
    }

    public boolean isFromSpeak() {
        return fromSpeak;
    }

    public boolean isNeedPlay() {
        return needPlay;
    }

    public boolean isToSpeak() {
        return toSpeak;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setFromSpeak(boolean fromSpeak) {
        this.fromSpeak = fromSpeak;
    }

    public void setLangFrom(String langFrom) {
        this.langFrom = langFrom;
    }

    public void setLangTo(String langTo) {
        this.langTo = langTo;
    }

    public void setNeedPlay(boolean needPlay) {
        this.needPlay = needPlay;
    }

    public void setOriginalText(String originalText) {
        this.originalText = originalText;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultSpeakUrl(String resultSpeakUrl) {
        this.resultSpeakUrl = resultSpeakUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setToSpeak(boolean toSpeak) {
        this.toSpeak = toSpeak;
    }

    /**
     * Builds a fresh DBAudioTrans on each call; the id always starts at 0L.
     */
    public DBAudioTrans toDBAudioTrans() {
        DBAudioTrans upBean = new DBAudioTrans();
        upBean.setId(0L);
        // Booleans become ints: true gives 1 and false gives 0.
        upBean.setFromSpeak(fromSpeak ? 1 : 0);
        upBean.setToSpeak(toSpeak ? 1 : 0);
        upBean.setResult(result);
        upBean.setOriginal(originalText);
        upBean.setTtsLangFrom(langFrom);
        upBean.setLangTo(langTo);
        // Text and language are joined with no separator, so result hello with langTo en hashes
        // helloen; a null result becomes the word null, giving nullen.
        upBean.setMd5To(Md5Util.md5(result + langTo));
        // Same scheme on the source side: original hola with langFrom es hashes holaes.
        upBean.setMd5From(Md5Util.md5(originalText + langFrom));

        return upBean;
    }

    /**
     * The int parameter tag hides the String field tag; only the parameter is used, passed to
     * setSend, and the field is never read here.
     */
    public DBConversationTrans toDBConversationTrans(int tag) {
        DBConversationTrans upBean = new DBConversationTrans();
        upBean.setId(0L);
        upBean.setFromSpeak(fromSpeak ? 1 : 0);
        upBean.setToSpeak(toSpeak ? 1 : 0);
        upBean.setResult(result);
        upBean.setOriginal(originalText);
        upBean.setTtsLangFrom(langFrom);
        upBean.setLangTo(langTo);
        upBean.setSend(tag);
        // Built exactly as in toDBAudioTrans, so the same text and language give the same MD5
        // values in both entities.
        upBean.setMd5To(Md5Util.md5(result + langTo));
        upBean.setMd5From(Md5Util.md5(originalText + langFrom));

        return upBean;
    }
}
