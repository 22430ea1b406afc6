/*
 * Stand-in for the QQ SDK's entry (not served by any registry here). Sharing needs the QQ app and
 * its share protocol, which this host lacks, so every share fails and the listener is told so.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        fail(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        fail(listener);
    }

    private void fail(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ sharing is not available on this device", "app id " + appId));
        }
    }
}
