package com.yandex.passport.internal.ui.bouncer.model.middleware;

/**
 * Assembles an AccountsMiddlewareSet from eleven middlewares. The cast in get(), not the field
 * name, fixes each slot: stateProvider yields AccountsMiddleware, useCaseProvider
 * AccountSortMiddleware, reporterProvider BadgesMiddleware, propertiesProvider
 * ShowBouncerMiddleware, sourceProvider SlothMiddleware, flagsProvider FallbackResultMiddleware,
 * routerProvider StubMiddleware, loaderProvider SetCurrentAccountMiddleware, sessionProvider
 * DeleteAccountMiddleware, configProvider DefaultMiddleware.
 */
public final class BouncerStateMiddlewareFactory implements oi.e_2 {
    private final Ai.a_2 stateProvider;
    private final Ai.a_2 useCaseProvider;
    private final Ai.a_2 reporterProvider;
    private final Ai.a_2 propertiesProvider;
    private final Ai.a_2 sourceProvider;
    private final Ai.a_2 flagsProvider;
    private final Ai.a_2 challengeProvider;
    private final Ai.a_2 routerProvider;
    private final Ai.a_2 loaderProvider;
    private final Ai.a_2 sessionProvider;
    private final Ai.a_2 configProvider;

    /**
     * Eleven same-typed arguments are taken strictly by position. Inserting or swapping one
     * compiles but breaks the casts in get() at runtime. Adding a middleware means changing this
     * constructor, create(), get() and newInstance() together.
     */
    public BouncerStateMiddlewareFactory(final Ai.a_2 provider, final Ai.a_2 provider2,
            final Ai.a_2 provider3, final Ai.a_2 provider4, final Ai.a_2 provider5,
            final Ai.a_2 provider6, final Ai.a_2 provider7, final Ai.a_2 provider8,
            final Ai.a_2 provider9, final Ai.a_2 provider10,
            final Ai.a_2 provider11) {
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
        // The argument order here is the order AccountsMiddlewareSet receives its middlewares in.
        return newInstance((com.yandex.passport.internal.ui.bouncer.model.middleware.AccountsMiddleware) stateProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.AccountSortMiddleware) useCaseProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.BadgesMiddleware) reporterProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.ShowBouncerMiddleware) propertiesProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.SlothMiddleware) sourceProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.FallbackResultMiddleware) flagsProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.ChallengeMiddleware) challengeProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.StubMiddleware) routerProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.SetCurrentAccountMiddleware) loaderProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.DeleteAccountMiddleware) sessionProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.DefaultMiddleware) configProvider.get());
    }

    public static BouncerStateMiddlewareFactory create(final Ai.a_2 provider,
            final Ai.a_2 provider2, final Ai.a_2 provider3,
            final Ai.a_2 provider4, final Ai.a_2 provider5,
            final Ai.a_2 provider6, final Ai.a_2 provider7,
            final Ai.a_2 provider8, final Ai.a_2 provider9,
            final Ai.a_2 provider10, final Ai.a_2 provider11) {
        return new BouncerStateMiddlewareFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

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
