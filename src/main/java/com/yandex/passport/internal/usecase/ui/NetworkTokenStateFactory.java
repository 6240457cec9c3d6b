/*
 * Builds AuthQrUseCase.AuthQrPollingUseCase from two javax.inject providers: dispatchers and an
 * AuthQrUseCase, the type NetworkTokenFactory builds. get asks both providers, casts their values
 * and calls newInstance, so each call returns a new polling object.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

/**
 * Raw Factory, so the casts in get are the only type checks.
 */
public final class NetworkTokenStateFactory implements dagger.internal.Factory {

    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider tokenProvider;

    public NetworkTokenStateFactory(
            javax.inject.Provider contextProvider,
            javax.inject.Provider tokenProvider) {
        this.contextProvider = contextProvider;
        this.tokenProvider = tokenProvider;
    }

    public static NetworkTokenStateFactory create(
            javax.inject.Provider contextProvider,
            javax.inject.Provider tokenProvider) {
        return new NetworkTokenStateFactory(contextProvider, tokenProvider);
    }

    public static AuthQrUseCase.AuthQrPollingUseCase newInstance(
            CoroutineDispatchers coroutineDispatchers,
            AuthQrUseCase authQrUseCase) {
        return new AuthQrUseCase.AuthQrPollingUseCase(coroutineDispatchers, authQrUseCase);
    }

    @Override
    public AuthQrUseCase.AuthQrPollingUseCase get() {
        // tokenProvider supplies the AuthQrUseCase; a value of the wrong type throws
        // ClassCastException.
        return newInstance(
                (CoroutineDispatchers) contextProvider.get(),
                (AuthQrUseCase) tokenProvider.get());
    }
}
