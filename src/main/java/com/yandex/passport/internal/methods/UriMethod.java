package com.yandex.passport.internal.methods;

public final class UriMethod extends PassportMethod {
    private UriMethod() {
        // The private constructor makes INSTANCE the only object of this class.
        super("uri");
    }

    public static final UriMethod INSTANCE = new UriMethod();
}
