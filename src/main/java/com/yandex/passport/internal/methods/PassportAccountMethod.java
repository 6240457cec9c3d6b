package com.yandex.passport.internal.methods;

public final class PassportAccountMethod extends PassportMethod {
    private PassportAccountMethod() {
        // Any code matching on "passport-account" must change together with this string.
        super("passport-account", true);
    }

    public static final PassportAccountMethod INSTANCE = new PassportAccountMethod();
}
