package com.yandex.passport.internal.methods;

public final class ServiceKey extends StringBundleProperty {
    private ServiceKey() {
        // Only INSTANCE exists, because the constructor is private.
        super("service");
    }

    public static final ServiceKey INSTANCE = new ServiceKey();
}
