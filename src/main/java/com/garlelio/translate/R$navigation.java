/*
 * Holds three constant navigation resource IDs, numbered one apart; the private constructor blocks
 * instances.
 */
package com.garlelio.translate;

public final class R$navigation {
    private R$navigation() {
    }

    public static final int navi_home = 2131623936;

    public static final int navi_personal = 2131623937;

    public static final int navi_records = 2131623938;
}
