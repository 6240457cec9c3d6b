package com.yandex.passport.internal.methods;

public final class PassportFilterMethod extends PassportMethod {
    private PassportFilterMethod() {
        // Any code matching on "passport-filter" must change together with this string.
        super("passport-filter", true);
    }

    public static final PassportFilterMethod INSTANCE = new PassportFilterMethod();
}
