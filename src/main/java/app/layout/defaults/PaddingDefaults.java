package app.layout.defaults;

import h1.h_2;

/**
 * There is one shared instance, and padding is computed once at class load.
 */
final class PaddingDefaults {
    public static final PaddingDefaults instance = new PaddingDefaults();
    private static final float padding = h_2.p(6);

    private PaddingDefaults() {
    }

    public final float getPadding() {
        return padding;
    }
}
