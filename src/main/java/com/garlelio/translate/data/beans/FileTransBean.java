/*
 * The reply that starts a server task (doc_trans, file_trans, convert_word): on top of DataResult,
 * the id of the task, tagged task_id, which the caller stores and later polls with.
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

public class FileTransBean extends DataResult {

    @SerializedName("task_id")
    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
