package com.yandex.passport.internal.methods;

public final class CredentialManagerAutoLoginFlag extends BooleanProperty {
    private CredentialManagerAutoLoginFlag() {
        // Underscore-separated flag name; code matching on it must keep the spelling.
        super("flag_credential_manager_for_autologin");
    }

    public static final CredentialManagerAutoLoginFlag INSTANCE = new CredentialManagerAutoLoginFlag();
}
