package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.credentials.ClientCredentials;

/**
 * Binds the given credentials to the shared ClientCredentialsMethod key.
 */
public final class CredentialsMethod2 extends Argument {

    public CredentialsMethod2(ClientCredentials credentials) {
        super(ClientCredentialsMethod.INSTANCE, credentials);
    }
}
