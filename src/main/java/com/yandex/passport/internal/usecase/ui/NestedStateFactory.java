/*
 * Builds ShowAuthCodeUseCase.ShowAuthCodeRetry from two javax.inject providers: dispatchers and a
 * ShowAuthCodeUseCase, the type PhoneNetworkFactory builds. get asks both providers, casts their
 * values and calls newInstance, returning a new retry object each time.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

/**
 * Raw Factory, so only the casts in get check the provider values.
 */
public final class NestedStateFactory implements dagger.internal.Factory {

    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider outerProvider;

    public NestedStateFactory(
            javax.inject.Provider contextProvider,
            javax.inject.Provider outerProvider) {
        this.contextProvider = contextProvider;
        this.outerProvider = outerProvider;
    }

    public static NestedStateFactory create(
            javax.inject.Provider contextProvider,
            javax.inject.Provider outerProvider) {
        return new NestedStateFactory(contextProvider, outerProvider);
    }

    public static ShowAuthCodeUseCase.ShowAuthCodeRetry newInstance(
            CoroutineDispatchers coroutineDispatchers,
            ShowAuthCodeUseCase showAuthCodeUseCase) {
        return new ShowAuthCodeUseCase.ShowAuthCodeRetry(coroutineDispatchers, showAuthCodeUseCase);
    }

    @Override
    public ShowAuthCodeUseCase.ShowAuthCodeRetry get() {
        // outerProvider supplies the ShowAuthCodeUseCase that the retry object wraps; a wrong type
        // throws ClassCastException.
        return newInstance(
                (CoroutineDispatchers) contextProvider.get(),
                (ShowAuthCodeUseCase) outerProvider.get());
    }
}
