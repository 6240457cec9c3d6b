package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.core.tokens.MasterTokenDroppingInteractor;
import com.yandex.passport.internal.usecase.AuthSessionUseCase;

/**
 * Builds a LayerUpdateRequest. Its last dependency is a ClientException object, which is the type
 * NetworkLanguageFactory constructs.
 */
public final class LanguageTokenFactory implements oi.e_2 {

    private final Ai.a_2 contextProvider;
    private final Ai.a_2 useCaseProvider;
    private final Ai.a_2 langProvider;
    private final Ai.a_2 tokensProvider;
    private final Ai.a_2 networkProvider;

    /**
     * networkProvider must yield the ClientException and tokensProvider the
     * MasterTokenDroppingInteractor. The parameters share one type, so this order is the only link
     * to the casts.
     */
    public LanguageTokenFactory(
            Ai.a_2 contextProvider,
            Ai.a_2 useCaseProvider,
            Ai.a_2 langProvider,
            Ai.a_2 tokensProvider,
            Ai.a_2 networkProvider) {
        this.contextProvider = contextProvider;
        this.useCaseProvider = useCaseProvider;
        this.langProvider = langProvider;
        this.tokensProvider = tokensProvider;
        this.networkProvider = networkProvider;
    }

    public static LanguageTokenFactory create(
            Ai.a_2 contextProvider,
            Ai.a_2 useCaseProvider,
            Ai.a_2 langProvider,
            Ai.a_2 tokensProvider,
            Ai.a_2 networkProvider) {
        return new LanguageTokenFactory(
                contextProvider, useCaseProvider, langProvider, tokensProvider, networkProvider);
    }

    public static LayerUpdateRequest newInstance(
            CoroutineDispatchers coroutineDispatchers,
            AuthSessionUseCase authSessionUseCase,
            UiLanguageProvider uiLanguageProvider,
            MasterTokenDroppingInteractor tokensInteractor,
            ClientException clientException) {
        return new LayerUpdateRequest(
                coroutineDispatchers, authSessionUseCase, uiLanguageProvider,
                tokensInteractor, clientException);
    }

    @Override
    public LayerUpdateRequest get() {
        // A new LayerUpdateRequest is built on every call. A mismatched or null field fails here
        // rather than at construction.
        return newInstance(
                (CoroutineDispatchers) contextProvider.get(),
                (AuthSessionUseCase) useCaseProvider.get(),
                (UiLanguageProvider) langProvider.get(),
                (MasterTokenDroppingInteractor) tokensProvider.get(),
                (ClientException) networkProvider.get());
    }
}
