package com.yandex.passport.internal.methods;

public final class ClientCredentialsMethod extends ParcelableProperty {
    private ClientCredentialsMethod() {
        // A parcelable property, unlike the string keys; INSTANCE is its only object.
        super("client-credentials");
    }

    public static final ClientCredentialsMethod INSTANCE = new ClientCredentialsMethod();
}
