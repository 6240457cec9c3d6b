package com.yandex.passport.internal.methods;

public final class AutoLoginDisabledArg extends Argument {
    /**
     * Stores the boolean under AutoLoginDisabledFlag, so callers never supply the key.
     */
    public AutoLoginDisabledArg(boolean value) {
        super(AutoLoginDisabledFlag.INSTANCE, value);
    }
}
