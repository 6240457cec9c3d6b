package com.yandex.passport.internal.methods;

/**
 * Single shared string key "client_id", reused by ClientIdMethod.
 */
public final class ClientIdParam extends StringProperty {

    private ClientIdParam() {
        super("client_id");
    }

    public static final ClientIdParam INSTANCE = new ClientIdParam();
}
