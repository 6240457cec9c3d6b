package com.yandex.passport.internal.methods;

public final class AutoLoginDisabledFlag extends BooleanProperty {
    private AutoLoginDisabledFlag() {
        // The key that AutoLoginDisabledArg always pairs with; INSTANCE is its only object.
        super("is-auto-login-disabled");
    }

    public static final AutoLoginDisabledFlag INSTANCE = new AutoLoginDisabledFlag();
}
