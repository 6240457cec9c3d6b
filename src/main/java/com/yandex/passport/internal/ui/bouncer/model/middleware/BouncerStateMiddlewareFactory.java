/*
 * Assembles an AccountsMiddlewareSet from eleven middleware instances for dependency injection.
 * The constructor stores eleven providers by position, get() resolves and casts each to its
 * middleware type, and newInstance passes them to the AccountsMiddlewareSet constructor in the
 * same order. Several of these types are built by other factories here: AccountsMiddleware by
 * BadgeMiddlewareFactory, AccountSortMiddleware by UiUseCaseMiddlewareFactory, BadgesMiddleware by
 * ReporterMiddlewareFactory, ShowBouncerMiddleware by PropertiesMiddlewareFactory,
 * FallbackResultMiddleware by ErrorMiddlewareFactory, SetCurrentAccountMiddleware by
 * UseCaseMiddlewareFactory and DeleteAccountMiddleware by AccountsUiMiddlewareFactory.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

public final class BouncerStateMiddlewareFactory implements dagger.internal.Factory {
    /**
     * Positional mapping: stateProvider gives AccountsMiddleware, useCaseProvider
     * AccountSortMiddleware, reporterProvider BadgesMiddleware, propertiesProvider
     * ShowBouncerMiddleware, sourceProvider SlothMiddleware, flagsProvider
     * FallbackResultMiddleware, challengeProvider ChallengeMiddleware, routerProvider
     * StubMiddleware, loaderProvider SetCurrentAccountMiddleware, sessionProvider
     * DeleteAccountMiddleware, configProvider DefaultMiddleware.
     */
    private final javax.inject.Provider stateProvider;
    private final javax.inject.Provider useCaseProvider;
    private final javax.inject.Provider reporterProvider;
    private final javax.inject.Provider propertiesProvider;
    private final javax.inject.Provider sourceProvider;
    private final javax.inject.Provider flagsProvider;
    private final javax.inject.Provider challengeProvider;
    private final javax.inject.Provider routerProvider;
    private final javax.inject.Provider loaderProvider;
    private final javax.inject.Provider sessionProvider;
    private final javax.inject.Provider configProvider;

    /**
     * The eleven providers are stored without any check; their order must follow newInstance's
     * parameters, or get() fails on the first mismatched cast.
     */
    public BouncerStateMiddlewareFactory(final javax.inject.Provider provider, final javax.inject.Provider provider2,
            final javax.inject.Provider provider3, final javax.inject.Provider provider4, final javax.inject.Provider provider5,
            final javax.inject.Provider provider6, final javax.inject.Provider provider7, final javax.inject.Provider provider8,
            final javax.inject.Provider provider9, final javax.inject.Provider provider10,
            final javax.inject.Provider provider11) {
        this.stateProvider = provider;
        this.useCaseProvider = provider2;
        this.reporterProvider = provider3;
        this.propertiesProvider = provider4;
        this.sourceProvider = provider5;
        this.flagsProvider = provider6;
        this.challengeProvider = provider7;
        this.routerProvider = provider8;
        this.loaderProvider = provider9;
        this.sessionProvider = provider10;
        this.configProvider = provider11;
    }

    @Override
    public AccountsMiddlewareSet get() {
        // Each call builds a new set from eleven fresh provider lookups; SlothMiddleware,
        // ChallengeMiddleware, StubMiddleware and DefaultMiddleware are the types built by the
        // factories of matching names.
        return newInstance((com.yandex.passport.internal.ui.bouncer.model.middleware.AccountsMiddleware) stateProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.AccountSortMiddleware) useCaseProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.BadgesMiddleware) reporterProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.ShowBouncerMiddleware) propertiesProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.SlothMiddleware) sourceProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.FallbackResultMiddleware) flagsProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.ChallengeMiddleware) challengeProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.StubMiddleware) routerProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.SetCurrentAccountMiddleware) loaderProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.DeleteAccountMiddleware) sessionProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.DefaultMiddleware) configProvider.get());
    }

    public static BouncerStateMiddlewareFactory create(final javax.inject.Provider provider,
            final javax.inject.Provider provider2, final javax.inject.Provider provider3,
            final javax.inject.Provider provider4, final javax.inject.Provider provider5,
            final javax.inject.Provider provider6, final javax.inject.Provider provider7,
            final javax.inject.Provider provider8, final javax.inject.Provider provider9,
            final javax.inject.Provider provider10, final javax.inject.Provider provider11) {
        return new BouncerStateMiddlewareFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    /**
     * Takes the same eleven middlewares in the same order as the AccountsMiddlewareSet
     * constructor, so a set can be built from middlewares already in hand.
     */
    public static AccountsMiddlewareSet newInstance(final AccountsMiddleware accountsMiddleware,
            final AccountSortMiddleware accountSortMiddleware,
            final BadgesMiddleware badgesMiddleware,
            final ShowBouncerMiddleware showBouncerMiddleware,
            final SlothMiddleware slothMiddleware,
            final FallbackResultMiddleware fallbackResultMiddleware,
            final ChallengeMiddleware challengeMiddleware,
            final StubMiddleware stubMiddleware,
            final SetCurrentAccountMiddleware setCurrentAccountMiddleware,
            final DeleteAccountMiddleware deleteAccountMiddleware,
            final DefaultMiddleware defaultMiddleware) {
        return new AccountsMiddlewareSet(accountsMiddleware, accountSortMiddleware, badgesMiddleware, showBouncerMiddleware, slothMiddleware, fallbackResultMiddleware, challengeMiddleware, stubMiddleware, setCurrentAccountMiddleware, deleteAccountMiddleware, defaultMiddleware);
    }
}
