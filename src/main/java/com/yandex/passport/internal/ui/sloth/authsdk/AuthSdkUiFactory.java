package com.yandex.passport.internal.ui.sloth.authsdk;

public final class AuthSdkUiFactory implements oi.e_2 {
    private final Ai.a_2 stateProvider;

    public AuthSdkUiFactory(Ai.a_2 provider) {
        this.stateProvider = provider;
    }

    public static AuthSdkUiFactory create(Ai.a_2 provider) {
        return new AuthSdkUiFactory(provider);
    }

    @Override
    public AuthSdkSlabAdapter get() {
        // Pulls a holder from the state provider on every call, so each adapter wraps whatever
        // instance that provider returns.
        return provideUi((AuthSdkComponentHolder) this.stateProvider.get());
    }

    public static AuthSdkSlabAdapter provideUi(AuthSdkComponentHolder authSdkComponentHolder) {
        return new AuthSdkSlabAdapter(authSdkComponentHolder);
    }
}
