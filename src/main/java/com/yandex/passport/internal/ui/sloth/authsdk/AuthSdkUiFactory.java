/*
 * Wraps the AuthSdkComponentHolder from an injected provider in a new AuthSdkSlabAdapter on every
 * get(). The holder's provider alone decides whether separate adapters end up sharing one holder.
 */
package com.yandex.passport.internal.ui.sloth.authsdk;

public final class AuthSdkUiFactory implements dagger.internal.Factory {
    private final javax.inject.Provider stateProvider;

    public AuthSdkUiFactory(javax.inject.Provider provider) {
        this.stateProvider = provider;
    }

    public static AuthSdkUiFactory create(javax.inject.Provider provider) {
        return new AuthSdkUiFactory(provider);
    }

    @Override
    public AuthSdkSlabAdapter get() {
        return provideUi((AuthSdkComponentHolder) this.stateProvider.get());
    }

    public static AuthSdkSlabAdapter provideUi(AuthSdkComponentHolder authSdkComponentHolder) {
        return new AuthSdkSlabAdapter(authSdkComponentHolder);
    }
}
