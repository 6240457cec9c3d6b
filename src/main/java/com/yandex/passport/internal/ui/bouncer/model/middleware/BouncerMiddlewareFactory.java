/*
 * Assembles an ActorMiddlewareSet from nine middleware instances for dependency injection. Each
 * constructor argument becomes one stored provider; get() resolves all nine, casts each to its
 * middleware type by position, and hands them to newInstance, which calls the ActorMiddlewareSet
 * constructor in the same order. GetClientTokenActor, AccountMiddleware and AccountsSyncMiddleware
 * are the types built by AuthFlowMiddlewareFactory, AccountMiddlewareFactory and
 * AccountsSyncMiddlewareFactory.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

public final class BouncerMiddlewareFactory implements dagger.internal.Factory {
    /**
     * Positional mapping: routerProvider gives ProgressMiddleware, propertiesProvider
     * GetClientTokenActor, networkProvider NetworkMiddleware, upgradeProvider UpgradeMiddleware,
     * reporterProvider ReportMiddleware, accountProvider AccountMiddleware, stateProvider
     * SimpleMiddleware, bouncerProvider PropertiesAccountMiddleware, sessionProvider
     * AccountsSyncMiddleware.
     */
    private final javax.inject.Provider routerProvider;
    private final javax.inject.Provider propertiesProvider;
    private final javax.inject.Provider networkProvider;
    private final javax.inject.Provider upgradeProvider;
    private final javax.inject.Provider reporterProvider;
    private final javax.inject.Provider accountProvider;
    private final javax.inject.Provider stateProvider;
    private final javax.inject.Provider bouncerProvider;
    private final javax.inject.Provider sessionProvider;

    /**
     * provider through provider9 must arrive in the order of newInstance's parameters; nothing
     * checks types here, so a misplaced provider only fails when get() casts it.
     */
    public BouncerMiddlewareFactory(final javax.inject.Provider provider, final javax.inject.Provider provider2,
            final javax.inject.Provider provider3, final javax.inject.Provider provider4, final javax.inject.Provider provider5,
            final javax.inject.Provider provider6, final javax.inject.Provider provider7, final javax.inject.Provider provider8,
            final javax.inject.Provider provider9) {
        this.routerProvider = provider;
        this.propertiesProvider = provider2;
        this.networkProvider = provider3;
        this.upgradeProvider = provider4;
        this.reporterProvider = provider5;
        this.accountProvider = provider6;
        this.stateProvider = provider7;
        this.bouncerProvider = provider8;
        this.sessionProvider = provider9;
    }

    @Override
    public ActorMiddlewareSet get() {
        // Every call resolves all nine providers and returns a new set; with unscoped providers
        // that also means nine new middleware objects per call.
        return newInstance((com.yandex.passport.internal.ui.bouncer.model.middleware.ProgressMiddleware) routerProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.GetClientTokenActor) propertiesProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.NetworkMiddleware) networkProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.UpgradeMiddleware) upgradeProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.ReportMiddleware) reporterProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.AccountMiddleware) accountProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.SimpleMiddleware) stateProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.PropertiesAccountMiddleware) bouncerProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.AccountsSyncMiddleware) sessionProvider.get());
    }

    public static BouncerMiddlewareFactory create(final javax.inject.Provider provider,
            final javax.inject.Provider provider2, final javax.inject.Provider provider3,
            final javax.inject.Provider provider4, final javax.inject.Provider provider5,
            final javax.inject.Provider provider6, final javax.inject.Provider provider7,
            final javax.inject.Provider provider8, final javax.inject.Provider provider9) {
        return new BouncerMiddlewareFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Can be called directly with middlewares already built, bypassing the providers.
     */
    public static ActorMiddlewareSet newInstance(final ProgressMiddleware progressMiddleware,
            final GetClientTokenActor getClientTokenActor, final NetworkMiddleware networkMiddleware,
            final UpgradeMiddleware upgradeMiddleware, final ReportMiddleware reportMiddleware,
            final AccountMiddleware accountMiddleware, final SimpleMiddleware simpleMiddleware,
            final PropertiesAccountMiddleware propertiesAccountMiddleware,
            final AccountsSyncMiddleware accountsSyncMiddleware) {
        return new ActorMiddlewareSet(progressMiddleware, getClientTokenActor, networkMiddleware, upgradeMiddleware, reportMiddleware, accountMiddleware, simpleMiddleware, propertiesAccountMiddleware, accountsSyncMiddleware);
    }
}
