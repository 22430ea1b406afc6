/*
 * One page of the first-start guide banner: the image resource shown and its caption.
 */
package com.garlelio.translate.data.beans;

public class FlashBannerItem {

    private final int imageRes;

    private final String title;

    public FlashBannerItem(int imageRes, String title) {
        this.imageRes = imageRes;
        this.title = title;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }
}
