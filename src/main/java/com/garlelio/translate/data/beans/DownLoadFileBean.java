/*
 * The outcome of a file download: the file (null on failure), whether it succeeded, and a message
 * for the failure.
 */
package com.garlelio.translate.data.beans;

import java.io.File;

public class DownLoadFileBean {

    private final File file;

    private final boolean success;

    private final String msg;

    public DownLoadFileBean(File file, boolean success, String msg) {
        this.file = file;
        this.success = success;
        this.msg = msg;
    }

    public File getFile() {
        return file;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
