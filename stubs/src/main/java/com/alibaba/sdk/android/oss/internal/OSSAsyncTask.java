/*
 * Stand-in for the Alibaba Cloud OSS SDK's running request (not served by any registry here).
 */
package com.alibaba.sdk.android.oss.internal;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class OSSAsyncTask<T> {
    private final Future<T> future;

    public OSSAsyncTask(Future<T> future) {
        this.future = future;
    }

    public void cancel() {
        future.cancel(true);
    }

    /** Waits for the request; null when it failed or was cancelled. */
    public T getResult() throws InterruptedException {
        try {
            return future.get();
        } catch (ExecutionException | java.util.concurrent.CancellationException e) {
            return null;
        }
    }
}
