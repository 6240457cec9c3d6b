package com.yandex.passport.internal.methods;

public final class TokenValueArg extends Argument {
    /**
     * Pairs the value with TokenValueKey, so callers never supply the key.
     */
    public TokenValueArg(String value) {
        super(TokenValueKey.INSTANCE, value);
    }
}
