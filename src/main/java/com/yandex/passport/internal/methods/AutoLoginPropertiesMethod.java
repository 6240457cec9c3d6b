package com.yandex.passport.internal.methods;

public final class AutoLoginPropertiesMethod extends PassportMethod {
    private AutoLoginPropertiesMethod() {
        // Uses the same string as AutoLoginPropertiesLegacyMethod; the two differ only in class.
        super("passport-auto-login-properties");
    }

    public static final AutoLoginPropertiesMethod INSTANCE = new AutoLoginPropertiesMethod();
}
