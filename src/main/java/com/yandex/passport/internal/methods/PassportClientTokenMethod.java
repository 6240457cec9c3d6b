package com.yandex.passport.internal.methods;

/**
 * Single shared key "passport-client-token", built with the flag set to false.
 */
public final class PassportClientTokenMethod extends FlaggedProperty {

    private PassportClientTokenMethod() {
        super("passport-client-token", false);
    }

    public static final PassportClientTokenMethod INSTANCE = new PassportClientTokenMethod();
}
