package com.yandex.passport.internal.methods;

public final class JwtTokenMethod extends PassportMethod {
    private JwtTokenMethod() {
        // Underscore-separated name; the private constructor keeps INSTANCE unique.
        super("jwt_token", true);
    }

    public static final JwtTokenMethod INSTANCE = new JwtTokenMethod();
}
