package com.yandex.passport.internal.methods;

/**
 * Single shared key; this one is spelled with a hyphen, "passport-account".
 */
public final class PassportAccountMethod2 extends ParcelableProperty {

    private PassportAccountMethod2() {
        super("passport-account", true);
    }

    public static final PassportAccountMethod2 INSTANCE = new PassportAccountMethod2();
}
