/*
 * Stand-in for the Getui push SDK's entry (not served by any registry here). There is no Getui
 * service to register with, so initialize makes this installation's client id itself (random,
 * kept in the app's preferences) and the option switches are only remembered.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private final Map<String, Boolean> options = new HashMap<>();
    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("getui_standin", Context.MODE_PRIVATE);
        clientId = prefs.getString("cid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", clientId).apply();
        }
    }

    /** Null until initialize has run, as before a real SDK has registered. */
    public synchronized String getClientid(Context context) {
        return clientId;
    }

    public void setScenePush(Context context, boolean enable) {
        setOption("scene", enable);
    }

    public void setIndividuationPush(Context context, boolean enable) {
        setOption("individuation", enable);
    }

    public void setEmergencyPush(Context context, boolean enable) {
        setOption("emergency", enable);
    }

    public void setLinkMerge(Context context, boolean enable) {
        setOption("linkMerge", enable);
    }

    public void setImeiEnable(Context context, boolean enable) {
        setOption("imei", enable);
    }

    public void setIccIdEnable(Context context, boolean enable) {
        setOption("iccid", enable);
    }

    public void setMacEnable(Context context, boolean enable) {
        setOption("mac", enable);
    }

    private synchronized void setOption(String name, boolean enable) {
        options.put(name, enable);
    }
}
