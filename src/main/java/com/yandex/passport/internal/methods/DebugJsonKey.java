package com.yandex.passport.internal.methods;

public final class DebugJsonKey extends StringBundleProperty {
    private DebugJsonKey() {
        // Only INSTANCE exists, because the constructor is private.
        super("debug-json");
    }

    public static final DebugJsonKey INSTANCE = new DebugJsonKey();
}
