package com.yandex.passport.internal.methods;

public final class ClientBoundFlag extends BooleanProperty {
    private ClientBoundFlag() {
        // The key that ClientBoundArg always pairs with; INSTANCE is its only object.
        super("client-bound");
    }

    public static final ClientBoundFlag INSTANCE = new ClientBoundFlag();
}
