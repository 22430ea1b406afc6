/*
 * Stand-in for the Honor push SDK's result callback (not served by any registry here). Only this
 * public type is given: the app's dispatch classes also call the SDK's obfuscated internals
 * (d, e, f, j0, u), which have no meaning outside the real SDK.
 */
package com.hihonor.push.sdk;

public interface HonorPushCallback<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String errorString);
}
