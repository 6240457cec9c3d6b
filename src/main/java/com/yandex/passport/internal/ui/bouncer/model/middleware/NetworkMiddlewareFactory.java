/*
 * Builds NetworkMiddleware for dependency injection from four providers. The constructor stores
 * them by position; get() resolves an ExperimentFlagResolver, FrontendUrls, a
 * CurrentAccountResolver and an AccountFilterRepository, and newInstance forwards them in that
 * order to the NetworkMiddleware constructor.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.account.CurrentAccountResolver;
import com.yandex.passport.internal.filter.AccountFilterRepository;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.network.FrontendUrls;

public final class NetworkMiddlewareFactory implements dagger.internal.Factory {
    /**
     * Positional mapping: flagsProvider gives ExperimentFlagResolver, networkProvider
     * FrontendUrls, accountProvider CurrentAccountResolver, filterProvider
     * AccountFilterRepository.
     */
    private final javax.inject.Provider flagsProvider;
    private final javax.inject.Provider networkProvider;
    private final javax.inject.Provider accountProvider;
    private final javax.inject.Provider filterProvider;

    /**
     * provider through provider4 must arrive in that order; with the raw Provider type a mix-up
     * compiles and only fails at the casts in get().
     */
    public NetworkMiddlewareFactory(final javax.inject.Provider provider, final javax.inject.Provider provider2,
            final javax.inject.Provider provider3, final javax.inject.Provider provider4) {
        this.flagsProvider = provider;
        this.networkProvider = provider2;
        this.accountProvider = provider3;
        this.filterProvider = provider4;
    }

    @Override
    public NetworkMiddleware get() {
        // Resolved anew on every call, so this factory never reuses a middleware.
        return newInstance((com.yandex.passport.internal.flags.ExperimentFlagResolver) flagsProvider.get(), (com.yandex.passport.internal.network.FrontendUrls) networkProvider.get(), (com.yandex.passport.internal.account.CurrentAccountResolver) accountProvider.get(), (com.yandex.passport.internal.filter.AccountFilterRepository) filterProvider.get());
    }

    public static NetworkMiddlewareFactory create(final javax.inject.Provider provider,
            final javax.inject.Provider provider2, final javax.inject.Provider provider3,
            final javax.inject.Provider provider4) {
        return new NetworkMiddlewareFactory(provider, provider2, provider3, provider4);
    }

    public static NetworkMiddleware newInstance(
            final ExperimentFlagResolver experimentFlagResolver,
            final FrontendUrls frontendUrls, final CurrentAccountResolver currentAccountResolver,
            final AccountFilterRepository accountFilterRepository) {
        return new NetworkMiddleware(experimentFlagResolver, frontendUrls, currentAccountResolver, accountFilterRepository);
    }
}
