/*
 * Stand-in for the QQ SDK's share callback (not served by any registry here).
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
