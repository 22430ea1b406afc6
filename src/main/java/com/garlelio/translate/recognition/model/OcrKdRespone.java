/*
 * One recognition result as the screens show it: for photo OCR the recognized lines
 * (wordsLineBeans2) with code and msg, whether source and target can be read aloud and how long
 * the translation took; for live voice a spoken sentence (ocrText) and its translation (transText),
 * whether it is finished (end), whether it opens a session's day (first), when it was made and,
 * once saved, its row id (dbId). transId tells results apart while their translation is pending.
 * toDBZRealvoiceJTrans and setData convert to and from the stored record (original text, result,
 * creation time, id).
 */
package com.garlelio.translate.recognition.model;

import com.garlelio.translate.database.entity.DBRealvoiceTrans;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class OcrKdRespone {

    private static final AtomicLong NEXT_TRANS_ID = new AtomicLong(1);

    private final long transId = NEXT_TRANS_ID.getAndIncrement();
    private ArrayList<LineWordsOcrBean> wordsLineBeans2;
    private int code;
    private String msg;
    private String ocrText;
    private String transText;
    private boolean fromSpeak;
    private boolean toSpeak;
    private long translateDuration;
    private boolean end;
    private boolean first;
    private long createTime = System.currentTimeMillis();
    private long dbId;

    public OcrKdRespone(ArrayList<LineWordsOcrBean> wordsLineBeans2, int code, String msg) {
        this.wordsLineBeans2 = wordsLineBeans2;
        this.code = code;
        this.msg = msg;
    }

    public OcrKdRespone(int code, String msg) {
        this(null, code, msg);
    }

    public OcrKdRespone(String ocrText) {
        this(null, 0, null);
        this.ocrText = ocrText;
    }

    /**
     * Takes a stored record's translation, time and id; a stored result is a finished one.
     */
    public OcrKdRespone setData(DBRealvoiceTrans record) {
        this.transText = record.getResult();
        this.createTime = record.getCreateTime();
        this.dbId = record.getId();
        this.end = true;
        return this;
    }

    public DBRealvoiceTrans toDBZRealvoiceJTrans() {
        DBRealvoiceTrans record = new DBRealvoiceTrans();
        record.setOriginal(ocrText);
        record.setResult(transText);
        record.setCreateTime(createTime);
        return record;
    }

    public long getTransId() {
        return transId;
    }

    public ArrayList<LineWordsOcrBean> getWordsLineBeans2() {
        return wordsLineBeans2;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOcrText() {
        return ocrText;
    }

    public String getTransText() {
        return transText;
    }

    public void setTransText(String transText) {
        this.transText = transText;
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

    public void setTranslateDuration(long translateDuration) {
        this.translateDuration = translateDuration;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDbId() {
        return dbId;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
    }
}
