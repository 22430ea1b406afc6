/*
 * Holds one constant ID for a raw resource; no instances can be created.
 */
package com.garlelio.translate;

public final class R$raw {
    private R$raw() {
    }

    public static final int keep = 2131755008;
}
