/*
 * Holds a single constant plurals resource ID; the private constructor keeps the class from being
 * instantiated.
 */
package com.garlelio.translate;

public final class R$plurals {
    private R$plurals() {
    }

    public static final int mtrl_badge_content_description = 2131689472;
}
