package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.network.FrontendUrls;

/**
 * newInstance only constructs a ClientException from dispatchers, a UiLanguageProvider and
 * FrontendUrls. Nothing in this factory throws it.
 */
public final class NetworkLanguageFactory implements oi.e_2 {

    private final Ai.a_2 contextProvider;
    private final Ai.a_2 langProvider;
    private final Ai.a_2 networkProvider;

    public NetworkLanguageFactory(
            Ai.a_2 contextProvider,
            Ai.a_2 langProvider,
            Ai.a_2 networkProvider) {
        this.contextProvider = contextProvider;
        this.langProvider = langProvider;
        this.networkProvider = networkProvider;
    }

    public static NetworkLanguageFactory create(
            Ai.a_2 contextProvider,
            Ai.a_2 langProvider,
            Ai.a_2 networkProvider) {
        return new NetworkLanguageFactory(contextProvider, langProvider, networkProvider);
    }

    public static ClientException newInstance(
            CoroutineDispatchers coroutineDispatchers,
            UiLanguageProvider uiLanguageProvider,
            FrontendUrls frontendUrls) {
        return new ClientException(coroutineDispatchers, uiLanguageProvider, frontendUrls);
    }

    @Override
    public ClientException get() {
        // The casts are unchecked until this call. networkProvider must yield FrontendUrls.
        return newInstance(
                (CoroutineDispatchers) contextProvider.get(),
                (UiLanguageProvider) langProvider.get(),
                (FrontendUrls) networkProvider.get());
    }
}
