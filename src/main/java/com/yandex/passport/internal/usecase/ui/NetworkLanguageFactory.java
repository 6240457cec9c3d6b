/*
 * Builds a ScopeUrlUseCase from three javax.inject providers: dispatchers, a UiLanguageProvider
 * and FrontendUrls. create stores the providers, and get asks each once in that order, casts the
 * values and calls newInstance. Each get returns a new use case, and LanguageTokenFactory takes
 * this type as an input.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.network.FrontendUrls;

/**
 * Raw Dagger Factory, so the values are typed only by the casts in get.
 */
public final class NetworkLanguageFactory implements dagger.internal.Factory {

    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider langProvider;
    private final javax.inject.Provider networkProvider;

    public NetworkLanguageFactory(
            javax.inject.Provider contextProvider,
            javax.inject.Provider langProvider,
            javax.inject.Provider networkProvider) {
        this.contextProvider = contextProvider;
        this.langProvider = langProvider;
        this.networkProvider = networkProvider;
    }

    public static NetworkLanguageFactory create(
            javax.inject.Provider contextProvider,
            javax.inject.Provider langProvider,
            javax.inject.Provider networkProvider) {
        return new NetworkLanguageFactory(contextProvider, langProvider, networkProvider);
    }

    public static ScopeUrlUseCase newInstance(
            CoroutineDispatchers coroutineDispatchers,
            UiLanguageProvider uiLanguageProvider,
            FrontendUrls frontendUrls) {
        return new ScopeUrlUseCase(coroutineDispatchers, uiLanguageProvider, frontendUrls);
    }

    @Override
    public ScopeUrlUseCase get() {
        // networkProvider supplies the FrontendUrls; a value of the wrong type throws
        // ClassCastException, while null passes through the cast.
        return newInstance(
                (CoroutineDispatchers) contextProvider.get(),
                (UiLanguageProvider) langProvider.get(),
                (FrontendUrls) networkProvider.get());
    }
}
