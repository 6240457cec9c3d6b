/*
 * Builds a LayerUpdateRequest from five javax.inject providers. create stores them, and get asks
 * each provider once, casts the values and passes them to newInstance. The last input is a
 * ScopeUrlUseCase, the type NetworkLanguageFactory builds, so this object depends on that use case
 * being bound in the graph. Every get returns a new object.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.core.tokens.MasterTokenDroppingInteractor;
import com.yandex.passport.internal.usecase.AuthSessionUseCase;

/**
 * Raw Dagger Factory, so the five provider values are typed only by the casts in get.
 */
public final class LanguageTokenFactory implements dagger.internal.Factory {

    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider useCaseProvider;
    private final javax.inject.Provider langProvider;
    private final javax.inject.Provider tokensProvider;
    private final javax.inject.Provider networkProvider;

    public LanguageTokenFactory(
            javax.inject.Provider contextProvider,
            javax.inject.Provider useCaseProvider,
            javax.inject.Provider langProvider,
            javax.inject.Provider tokensProvider,
            javax.inject.Provider networkProvider) {
        this.contextProvider = contextProvider;
        this.useCaseProvider = useCaseProvider;
        this.langProvider = langProvider;
        this.tokensProvider = tokensProvider;
        this.networkProvider = networkProvider;
    }

    public static LanguageTokenFactory create(
            javax.inject.Provider contextProvider,
            javax.inject.Provider useCaseProvider,
            javax.inject.Provider langProvider,
            javax.inject.Provider tokensProvider,
            javax.inject.Provider networkProvider) {
        return new LanguageTokenFactory(
                contextProvider, useCaseProvider, langProvider, tokensProvider, networkProvider);
    }

    /**
     * The ScopeUrlUseCase parameter is named clientException; the argument order must match the
     * LayerUpdateRequest constructor.
     */
    public static LayerUpdateRequest newInstance(
            CoroutineDispatchers coroutineDispatchers,
            AuthSessionUseCase authSessionUseCase,
            UiLanguageProvider uiLanguageProvider,
            MasterTokenDroppingInteractor tokensInteractor,
            ScopeUrlUseCase clientException) {
        return new LayerUpdateRequest(
                coroutineDispatchers, authSessionUseCase, uiLanguageProvider,
                tokensInteractor, clientException);
    }

    @Override
    public LayerUpdateRequest get() {
        // networkProvider supplies the ScopeUrlUseCase and tokensProvider the
        // MasterTokenDroppingInteractor. The providers are read left to right, and a wrong type
        // throws ClassCastException.
        return newInstance(
                (CoroutineDispatchers) contextProvider.get(),
                (AuthSessionUseCase) useCaseProvider.get(),
                (UiLanguageProvider) langProvider.get(),
                (MasterTokenDroppingInteractor) tokensProvider.get(),
                (ScopeUrlUseCase) networkProvider.get());
    }
}
