/*
 * Builds PropertiesAccountMiddleware for dependency injection: get() resolves PassportProperties,
 * an AccountsRetriever and an ExperimentFlagResolver from three providers, and newInstance passes
 * them in that order to the PropertiesAccountMiddleware constructor.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.properties.PassportProperties;

public final class PropertiesAccountMiddlewareFactory implements dagger.internal.Factory {
    /**
     * propertiesProvider, accountsProvider and flagsProvider hold the first, second and third
     * constructor arguments and must supply the types cast in get().
     */
    private final javax.inject.Provider propertiesProvider;
    private final javax.inject.Provider accountsProvider;
    private final javax.inject.Provider flagsProvider;

    public PropertiesAccountMiddlewareFactory(final javax.inject.Provider provider, final javax.inject.Provider provider2,
            final javax.inject.Provider provider3) {
        this.propertiesProvider = provider;
        this.accountsProvider = provider2;
        this.flagsProvider = provider3;
    }

    @Override
    public PropertiesAccountMiddleware get() {
        // The three providers are resolved left to right on each call, yielding a new middleware
        // each time.
        return newInstance((com.yandex.passport.internal.properties.PassportProperties) propertiesProvider.get(), (com.yandex.passport.internal.core.accounts.AccountsRetriever) accountsProvider.get(), (com.yandex.passport.internal.flags.ExperimentFlagResolver) flagsProvider.get());
    }

    public static PropertiesAccountMiddlewareFactory create(final javax.inject.Provider provider,
            final javax.inject.Provider provider2, final javax.inject.Provider provider3) {
        return new PropertiesAccountMiddlewareFactory(provider, provider2, provider3);
    }

    /**
     * The parameter named componentProvider is the PassportProperties instance, not a provider.
     */
    public static PropertiesAccountMiddleware newInstance(final PassportProperties componentProvider,
            final AccountsRetriever accountsRetriever,
            final ExperimentFlagResolver experimentFlagResolver) {
        return new PropertiesAccountMiddleware(componentProvider, accountsRetriever, experimentFlagResolver);
    }
}
