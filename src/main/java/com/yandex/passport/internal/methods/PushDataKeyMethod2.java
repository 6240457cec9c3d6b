package com.yandex.passport.internal.methods;

/**
 * Single shared key "push-data-key"; the private constructor keeps it unique.
 */
public final class PushDataKeyMethod2 extends ParcelableProperty {

    private PushDataKeyMethod2() {
        super("push-data-key", true);
    }

    public static final PushDataKeyMethod2 INSTANCE = new PushDataKeyMethod2();
}
