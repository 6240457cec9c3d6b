package com.yandex.passport.internal.methods;

public final class SilentPushConfigMethod extends PassportMethod {
    private SilentPushConfigMethod() {
        // Underscore-separated name; code matching on this string must keep it.
        super("silent_push_config", true);
    }

    public static final SilentPushConfigMethod INSTANCE = new SilentPushConfigMethod();
}
