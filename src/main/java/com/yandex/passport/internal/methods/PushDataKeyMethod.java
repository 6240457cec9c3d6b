package com.yandex.passport.internal.methods;

public final class PushDataKeyMethod extends PassportMethod {
    private PushDataKeyMethod() {
        // Uses the same "push-data-key" string as PushDataKeyKey, but as a method.
        super("push-data-key", true);
    }

    public static final PushDataKeyMethod INSTANCE = new PushDataKeyMethod();
}
