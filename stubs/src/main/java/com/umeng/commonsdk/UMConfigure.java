/*
 * Stand-in for the Umeng analytics SDK's configuration entry (not served by any registry here):
 * there is no analytics service to start, so init does nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
