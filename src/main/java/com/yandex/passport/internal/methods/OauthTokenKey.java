package com.yandex.passport.internal.methods;

public final class OauthTokenKey extends StringBundleProperty {
    private OauthTokenKey() {
        // Uses the same "oauth-token" string as OauthTokenParam; either one resolves to it.
        super("oauth-token");
    }

    public static final OauthTokenKey INSTANCE = new OauthTokenKey();
}
