package com.yandex.passport.internal.methods;

public final class CredentialsMethod extends PassportMethod {
    private CredentialsMethod() {
        // The private constructor makes INSTANCE the only object of this class.
        super("credentials", true);
    }

    public static final CredentialsMethod INSTANCE = new CredentialsMethod();
}
