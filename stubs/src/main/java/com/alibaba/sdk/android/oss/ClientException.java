/*
 * Stand-in for the Alibaba Cloud OSS SDK's client-side error (not served by any registry here).
 */
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
