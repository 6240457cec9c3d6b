package com.yandex.passport.internal.methods;

public final class AuthCookieMethod extends PassportMethod {
    private AuthCookieMethod() {
        // Underscore-separated name; code matching on this string must keep it.
        super("auth_cookie", true);
    }

    public static final AuthCookieMethod INSTANCE = new AuthCookieMethod();
}
