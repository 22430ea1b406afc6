/*
 * Holds fixed int IDs for nine XML resources, one apart from 2132017152 to 2132017160 in name
 * order; the private constructor blocks instances.
 */
package com.garlelio.translate;

public final class R$xml {
    private R$xml() {
    }

    public static final int network_security_config = 2132017152;

    public static final int provider_config = 2132017153;

    public static final int standalone_badge = 2132017154;

    /**
     * The gravity and offset variants follow standalone_badge, at 2132017154, because a name sorts
     * after any name that is its own prefix.
     */
    public static final int standalone_badge_gravity_bottom_end = 2132017155;

    public static final int standalone_badge_gravity_bottom_start = 2132017156;

    public static final int standalone_badge_gravity_top_start = 2132017157;

    public static final int standalone_badge_offset = 2132017158;

    public static final int util_code_provider_paths = 2132017159;

    public static final int web_files_public = 2132017160;
}
