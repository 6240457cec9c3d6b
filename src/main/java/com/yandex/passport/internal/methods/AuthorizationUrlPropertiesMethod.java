/*
 * Singleton method descriptor identified by its key string, with AuthorizationUrlProperties as its
 * value type. The private constructor leaves INSTANCE as its only object.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.properties.AuthorizationUrlProperties;

public final class AuthorizationUrlPropertiesMethod extends PassportMethod<AuthorizationUrlProperties> {
    private AuthorizationUrlPropertiesMethod() {
        super("authorization_url_properties");
    }

    public static final AuthorizationUrlPropertiesMethod INSTANCE = new AuthorizationUrlPropertiesMethod();
}
