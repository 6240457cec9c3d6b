/*
 * Singleton string bundle property for an OAuth token, available only as INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class OauthTokenParam extends StringBundleProperty {
    private OauthTokenParam() {
        super("oauth-token");
    }

    public static final OauthTokenParam INSTANCE = new OauthTokenParam();
}
