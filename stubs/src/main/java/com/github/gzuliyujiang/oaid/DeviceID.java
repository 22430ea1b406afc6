/*
 * Stand-in for the OAID library (not served by any registry here). The OAID comes from a phone
 * vendor's identifier service; this host has none, so the getter is told so, as the library does
 * on a device without such a service.
 */
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {
    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("no OAID service on this device"));
    }
}
