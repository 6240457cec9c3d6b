package com.yandex.passport.internal.methods;

public final class ExtraKey extends NamedKey {
    private ExtraKey() {
        // The key that ExtraArg always pairs with; INSTANCE is its only object.
        super("extra");
    }

    public static final ExtraKey INSTANCE = new ExtraKey();
}
