/*
 * Stand-in for the Getui push SDK's notification message (not served by any registry here).
 */
package com.igexin.sdk.message;

/**
 * Carries the ten string fields of one notification, set by the constructor and afterwards only
 * read back.
 */
public class GTNotificationMessage {
    private String appid, taskId, messageId, pkgName, clientId, title, content, url, intentUri, payload;

    public GTNotificationMessage(String appid, String taskId, String messageId, String pkgName, String clientId,
                                 String title, String content, String url, String intentUri, String payload) {
        this.appid = appid;
        this.taskId = taskId;
        this.messageId = messageId;
        this.pkgName = pkgName;
        this.clientId = clientId;
        this.title = title;
        this.content = content;
        this.url = url;
        this.intentUri = intentUri;
        this.payload = payload;
    }

    public String getAppid() { return appid; }
    public String getTaskId() { return taskId; }
    public String getMessageId() { return messageId; }
    public String getPkgName() { return pkgName; }
    public String getClientId() { return clientId; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getUrl() { return url; }
    public String getIntentUri() { return intentUri; }
    public String getPayload() { return payload; }
}
