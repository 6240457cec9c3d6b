package com.yandex.passport.internal.methods;

/**
 * Binds a client id string to the shared "client_id" key of ClientIdParam.
 */
public final class ClientIdMethod extends Argument {

    public ClientIdMethod(String clientId) {
        super(ClientIdParam.INSTANCE, clientId);
    }
}
