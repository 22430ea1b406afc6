/*
 * Fixed menu entry: the constructor stores four int values and an Intent, and the getters only
 * read them back, so every value is set once at construction.
 */
package com.garlelio.translate.data.beans;

import android.content.Intent;

public class HomeBjMenu2Bean {
    private int nameResId, enNameResId, descResId, bgResId;
    private Intent launchIntent;

    /**
     * Parameters arrive as name, English name, description, background, intent; bgRes is assigned
     * last but still ends up in bgResId.
     */
    public HomeBjMenu2Bean(int name, int enNameId, int descResId, int bgRes, Intent intent) {
        this.nameResId = name;
        this.enNameResId = enNameId;
        this.descResId = descResId;
        this.launchIntent = intent;
        this.bgResId = bgRes;
    }

    public int getBgResId() {
        return bgResId;
    }

    public int getDescResId() {
        return descResId;
    }

    public int getEnNameResId() {
        return enNameResId;
    }

    public Intent getLaunchIntent() {
        return launchIntent;
    }

    public int getNameResId() {
        return nameResId;
    }
}
