/*
 * A polled photo/PDF-to-Word task (query_word). status is the server's: 0 queued, 1 converting,
 * 2 done, -1 failed; getDbStatus turns it into the status a stored task record uses (2 running,
 * 3 done, -1 failed). data carries, once done, result_path, where the Word file can be fetched.
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

public class WordTaskBean extends DataResult {

    private int status;

    private Data data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public int getDbStatus() {
        if (status == 2) {
            return 3;
        }
        return status == -1 ? -1 : 2;
    }

    public static class Data {
        @SerializedName("result_path")
        private String resultPath;

        public String getResultPath() {
            return resultPath;
        }

        public void setResultPath(String resultPath) {
            this.resultPath = resultPath;
        }
    }
}
