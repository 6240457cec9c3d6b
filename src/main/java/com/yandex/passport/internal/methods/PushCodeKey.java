package com.yandex.passport.internal.methods;

public final class PushCodeKey extends NamedKey {
    private PushCodeKey() {
        // Underscore-separated name; the private constructor keeps INSTANCE unique.
        super("push_code");
    }

    public static final PushCodeKey INSTANCE = new PushCodeKey();
}
