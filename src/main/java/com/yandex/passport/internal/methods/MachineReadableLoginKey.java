package com.yandex.passport.internal.methods;

public final class MachineReadableLoginKey extends StringBundleProperty {
    private MachineReadableLoginKey() {
        // Any code matching on "machine-readable-login" must change together with this string.
        super("machine-readable-login");
    }

    public static final MachineReadableLoginKey INSTANCE = new MachineReadableLoginKey();
}
