/*
 * Singleton method descriptor keyed by its string; it extends raw PassportMethod, so no value type
 * is fixed.
 */
package com.yandex.passport.internal.methods;

public final class AutoLoginPropertiesLegacyMethod extends PassportMethod {
    private AutoLoginPropertiesLegacyMethod() {
        super("passport-auto-login-properties");
    }

    public static final AutoLoginPropertiesLegacyMethod INSTANCE = new AutoLoginPropertiesLegacyMethod();
}
