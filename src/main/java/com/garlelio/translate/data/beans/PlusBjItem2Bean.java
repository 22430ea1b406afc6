/*
 * One entry of the plus menu: its title and the drawable id of its icon.
 */
package com.garlelio.translate.data.beans;

public class PlusBjItem2Bean {

    private final String title;

    private final int icon;

    public PlusBjItem2Bean(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
