package com.yandex.passport.internal.methods;

/**
 * Single shared key "turbo_app_auth_properties", built with the flag set to true.
 */
public final class TurboAppAuthPropertiesMethod2 extends FlaggedProperty {

    private TurboAppAuthPropertiesMethod2() {
        super("turbo_app_auth_properties", true);
    }

    public static final TurboAppAuthPropertiesMethod2 INSTANCE = new TurboAppAuthPropertiesMethod2();
}
