package com.yandex.passport.internal.methods;

public final class CsrfTokenKey extends StringBundleProperty {
    private CsrfTokenKey() {
        // The key string is matched exactly, so it must stay unchanged.
        super("crsf_token");
    }

    public static final CsrfTokenKey INSTANCE = new CsrfTokenKey();
}
