package com.yandex.passport.internal.methods;

public final class BrandKey extends StringBundleProperty {
    private BrandKey() {
        // The private constructor makes INSTANCE the only object of this class.
        super("brand");
    }

    public static final BrandKey INSTANCE = new BrandKey();
}
