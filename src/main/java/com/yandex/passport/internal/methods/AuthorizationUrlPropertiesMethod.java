package com.yandex.passport.internal.methods;

public final class AuthorizationUrlPropertiesMethod extends PassportMethod {
    private AuthorizationUrlPropertiesMethod() {
        // Underscore-separated name; the private constructor keeps INSTANCE unique.
        super("authorization_url_properties");
    }

    public static final AuthorizationUrlPropertiesMethod INSTANCE = new AuthorizationUrlPropertiesMethod();
}
