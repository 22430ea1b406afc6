/*
 * Carries one string on top of DataResult, paired with the key ocr_table; it is stored and
 * returned without parsing.
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

public class OcrTableBean extends DataResult {
    @SerializedName("ocr_table")
    private String ocrTable;

    public String getOcrTable() {
        return ocrTable;
    }

    public void setOcrTable(String ocrTable) {
        this.ocrTable = ocrTable;
    }
}
