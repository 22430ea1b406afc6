/*
 * Stand-in for the Alibaba Cloud OSS SDK's upload progress callback (not served by any registry
 * here).
 */
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<Request> {
    void onProgress(Request request, long currentSize, long totalSize);
}
