package com.yandex.passport.internal.methods;

public final class HostKey extends StringBundleProperty {
    private HostKey() {
        // The private constructor makes INSTANCE the only object of this class.
        super("host");
    }

    public static final HostKey INSTANCE = new HostKey();
}
