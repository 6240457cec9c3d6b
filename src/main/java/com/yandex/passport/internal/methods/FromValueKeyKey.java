package com.yandex.passport.internal.methods;

public final class FromValueKeyKey extends StringBundleProperty {
    private FromValueKeyKey() {
        // Hyphenated key; the private constructor keeps INSTANCE the only object.
        super("from-value-key");
    }

    public static final FromValueKeyKey INSTANCE = new FromValueKeyKey();
}
