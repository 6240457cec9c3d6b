package com.yandex.passport.internal.methods;

public final class PassportCookieMethod extends PassportMethod {
    private PassportCookieMethod() {
        // The private constructor leaves INSTANCE as the sole shared instance.
        super("passport-cookie");
    }

    public static final PassportCookieMethod INSTANCE = new PassportCookieMethod();
}
