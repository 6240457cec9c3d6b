package com.yandex.passport.internal.methods;

public final class PassportCodeMethod extends PassportMethod {
    private PassportCodeMethod() {
        // Any code matching on "passport-code" must change together with this string.
        super("passport-code", true);
    }

    public static final PassportCodeMethod INSTANCE = new PassportCodeMethod();
}
