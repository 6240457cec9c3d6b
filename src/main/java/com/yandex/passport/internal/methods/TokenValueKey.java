package com.yandex.passport.internal.methods;

public final class TokenValueKey extends NamedKey {
    /**
     * The key that TokenValueArg always pairs with; INSTANCE is its only object.
     */
    private TokenValueKey() {
        super("token-value");
    }

    public static final TokenValueKey INSTANCE = new TokenValueKey();
}
