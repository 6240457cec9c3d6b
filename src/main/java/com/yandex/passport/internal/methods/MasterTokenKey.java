package com.yandex.passport.internal.methods;

public final class MasterTokenKey extends StringBundleProperty {
    private MasterTokenKey() {
        // Any code matching on "master-token" must change together with this string.
        super("master-token");
    }

    public static final MasterTokenKey INSTANCE = new MasterTokenKey();
}
