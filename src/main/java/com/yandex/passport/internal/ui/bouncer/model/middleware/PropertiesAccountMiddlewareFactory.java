package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.properties.PassportProperties;

/**
 * Builds the PropertiesAccountMiddleware that BouncerMiddlewareFactory takes as its eighth
 * argument, from properties, the accounts retriever and experiment flags.
 */
public final class PropertiesAccountMiddlewareFactory implements oi.e_2 {
    private final Ai.a_2 propertiesProvider;
    private final Ai.a_2 accountsProvider;
    private final Ai.a_2 flagsProvider;

    /**
     * Positional order is PassportProperties, AccountsRetriever, ExperimentFlagResolver. All three
     * share one parameter type, so a reordering compiles and surfaces as ClassCastException in
     * get().
     */
    public PropertiesAccountMiddlewareFactory(final Ai.a_2 provider, final Ai.a_2 provider2,
            final Ai.a_2 provider3) {
        this.propertiesProvider = provider;
        this.accountsProvider = provider2;
        this.flagsProvider = provider3;
    }

    @Override
    public PropertiesAccountMiddleware get() {
        return newInstance((com.yandex.passport.internal.properties.PassportProperties) propertiesProvider.get(), (com.yandex.passport.internal.core.accounts.AccountsRetriever) accountsProvider.get(), (com.yandex.passport.internal.flags.ExperimentFlagResolver) flagsProvider.get());
    }

    public static PropertiesAccountMiddlewareFactory create(final Ai.a_2 provider,
            final Ai.a_2 provider2, final Ai.a_2 provider3) {
        return new PropertiesAccountMiddlewareFactory(provider, provider2, provider3);
    }

    public static PropertiesAccountMiddleware newInstance(final PassportProperties componentProvider,
            final AccountsRetriever accountsRetriever,
            final ExperimentFlagResolver experimentFlagResolver) {
        return new PropertiesAccountMiddleware(componentProvider, accountsRetriever, experimentFlagResolver);
    }
}
