package com.yandex.passport.internal.methods;

public final class ClientCredentialProviderMethod extends PassportMethod {
    private ClientCredentialProviderMethod() {
        // Only INSTANCE exists, because the constructor is private.
        super("client-credential-provider", true);
    }

    public static final ClientCredentialProviderMethod INSTANCE = new ClientCredentialProviderMethod();
}
