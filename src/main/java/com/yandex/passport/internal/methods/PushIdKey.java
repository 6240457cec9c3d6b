package com.yandex.passport.internal.methods;

public final class PushIdKey extends NamedKey {
    private PushIdKey() {
        // The key that PushIdArg always pairs with; INSTANCE is its only object.
        super("push_id");
    }

    public static final PushIdKey INSTANCE = new PushIdKey();
}
