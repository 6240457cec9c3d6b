package com.yandex.passport.internal.methods;

public final class PushIdArg extends Argument {
    /**
     * Pairs the value with PushIdKey, so callers never supply the key.
     */
    public PushIdArg(String value) {
        super(PushIdKey.INSTANCE, value);
    }
}
