package com.yandex.passport.internal.methods;

public final class ClientBoundArg extends Argument {
    /**
     * Stores the boolean under ClientBoundFlag, so callers never supply the key.
     */
    public ClientBoundArg(boolean value) {
        super(ClientBoundFlag.INSTANCE, value);
    }
}
