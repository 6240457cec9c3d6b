/*
 * Builds an AuthQrUseCase from four javax.inject providers: dispatchers, a PassportUrlBuilder, an
 * AuthUrlHelper and a MasterTokenDroppingInteractor. create stores the providers, and each get
 * asks each one once, casts the values and passes them to newInstance. NetworkTokenStateFactory
 * takes this type as an input, and every get here returns a new instance.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.tokens.MasterTokenDroppingInteractor;
import com.yandex.passport.internal.helper.AuthUrlHelper;
import com.yandex.passport.internal.network.PassportUrlBuilder;

/**
 * Raw Factory, so the provider values stay Object until the casts in get.
 */
public final class NetworkTokenFactory implements dagger.internal.Factory {

    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider networkProvider;
    private final javax.inject.Provider helperProvider;
    private final javax.inject.Provider tokenProvider;

    public NetworkTokenFactory(
            javax.inject.Provider contextProvider,
            javax.inject.Provider networkProvider,
            javax.inject.Provider helperProvider,
            javax.inject.Provider tokenProvider) {
        this.contextProvider = contextProvider;
        this.networkProvider = networkProvider;
        this.helperProvider = helperProvider;
        this.tokenProvider = tokenProvider;
    }

    public static NetworkTokenFactory create(
            javax.inject.Provider contextProvider,
            javax.inject.Provider networkProvider,
            javax.inject.Provider helperProvider,
            javax.inject.Provider tokenProvider) {
        return new NetworkTokenFactory(contextProvider, networkProvider, helperProvider, tokenProvider);
    }

    /**
     * The argument order must match the AuthQrUseCase constructor.
     */
    public static AuthQrUseCase newInstance(
            CoroutineDispatchers coroutineDispatchers,
            PassportUrlBuilder passportUrlBuilder,
            AuthUrlHelper authUrlHelper,
            MasterTokenDroppingInteractor tokensInteractor) {
        return new AuthQrUseCase(coroutineDispatchers, passportUrlBuilder, authUrlHelper, tokensInteractor);
    }

    @Override
    public AuthQrUseCase get() {
        // networkProvider supplies the PassportUrlBuilder, helperProvider the AuthUrlHelper and
        // tokenProvider the interactor. The providers are read left to right, and a mismatched
        // type throws ClassCastException.
        return newInstance(
                (CoroutineDispatchers) contextProvider.get(),
                (PassportUrlBuilder) networkProvider.get(),
                (AuthUrlHelper) helperProvider.get(),
                (MasterTokenDroppingInteractor) tokenProvider.get());
    }
}
