package com.yandex.passport.internal.methods;

public final class PushDataKeyKey extends BundleProperty2 {
    private PushDataKeyKey() {
        // Uses the same "push-data-key" string as PushDataKeyMethod, but a different base class.
        super("push-data-key");
    }

    public static final PushDataKeyKey INSTANCE = new PushDataKeyKey();
}
