package com.yandex.passport.internal.methods;

public final class NormalizedDisplayLoginKey extends StringBundleProperty {
    private NormalizedDisplayLoginKey() {
        // Underscore-separated key; code matching on this string must keep it.
        super("normalized_display_login");
    }

    public static final NormalizedDisplayLoginKey INSTANCE = new NormalizedDisplayLoginKey();
}
