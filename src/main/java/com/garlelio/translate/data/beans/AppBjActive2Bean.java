/*
 * The device activation reply (devices/active) on top of DataResult: the session id the server
 * gives this device, which the app keeps as str_app_sid and sends with every later request.
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;

public class AppBjActive2Bean extends DataResult {

    private String sid;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
