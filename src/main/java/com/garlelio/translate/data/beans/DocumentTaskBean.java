/*
 * A polled document translation task (describe_doc_trans): its status, which the caller stores as
 * the record's status (0 or 2 running, 3 done, -1 failed), and once done the result, whose url is
 * where the translated document is downloaded from.
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;

public class DocumentTaskBean extends DataResult {

    private int status;

    private Result result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
