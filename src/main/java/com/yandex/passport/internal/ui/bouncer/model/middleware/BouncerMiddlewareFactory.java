package com.yandex.passport.internal.ui.bouncer.model.middleware;

/**
 * Assembles a BouncerActorMiddlewareSet from nine middlewares. The cast in get(), not the field
 * name, fixes what each slot holds: routerProvider yields ProgressMiddleware, propertiesProvider
 * GetClientTokenActor, stateProvider SimpleMiddleware, bouncerProvider
 * PropertiesAccountMiddleware, sessionProvider AccountsSyncMiddleware.
 */
public final class BouncerMiddlewareFactory implements oi.e_2 {
    private final Ai.a_2 routerProvider;
    private final Ai.a_2 propertiesProvider;
    private final Ai.a_2 networkProvider;
    private final Ai.a_2 upgradeProvider;
    private final Ai.a_2 reporterProvider;
    private final Ai.a_2 accountProvider;
    private final Ai.a_2 stateProvider;
    private final Ai.a_2 bouncerProvider;
    private final Ai.a_2 sessionProvider;

    /**
     * All nine arguments share one type and are taken strictly by position. The compiler cannot
     * catch a reordering; it shows up as ClassCastException in get().
     */
    public BouncerMiddlewareFactory(final Ai.a_2 provider, final Ai.a_2 provider2,
            final Ai.a_2 provider3, final Ai.a_2 provider4, final Ai.a_2 provider5,
            final Ai.a_2 provider6, final Ai.a_2 provider7, final Ai.a_2 provider8,
            final Ai.a_2 provider9) {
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
    public BouncerActorMiddlewareSet get() {
        // Calls get() on every provider and wraps the results in a new set. The argument order
        // here is the order BouncerActorMiddlewareSet receives them in.
        return newInstance((com.yandex.passport.internal.ui.bouncer.model.middleware.ProgressMiddleware) routerProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.GetClientTokenActor) propertiesProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.NetworkMiddleware) networkProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.UpgradeMiddleware) upgradeProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.ReportMiddleware) reporterProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.AccountMiddleware) accountProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.SimpleMiddleware) stateProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.PropertiesAccountMiddleware) bouncerProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.middleware.AccountsSyncMiddleware) sessionProvider.get());
    }

    public static BouncerMiddlewareFactory create(final Ai.a_2 provider,
            final Ai.a_2 provider2, final Ai.a_2 provider3,
            final Ai.a_2 provider4, final Ai.a_2 provider5,
            final Ai.a_2 provider6, final Ai.a_2 provider7,
            final Ai.a_2 provider8, final Ai.a_2 provider9) {
        return new BouncerMiddlewareFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    public static BouncerActorMiddlewareSet newInstance(final ProgressMiddleware progressMiddleware,
            final GetClientTokenActor getClientTokenActor, final NetworkMiddleware networkMiddleware,
            final UpgradeMiddleware upgradeMiddleware, final ReportMiddleware reportMiddleware,
            final AccountMiddleware accountMiddleware, final SimpleMiddleware simpleMiddleware,
            final PropertiesAccountMiddleware propertiesAccountMiddleware,
            final AccountsSyncMiddleware accountsSyncMiddleware) {
        return new BouncerActorMiddlewareSet(progressMiddleware, getClientTokenActor, networkMiddleware, upgradeMiddleware, reportMiddleware, accountMiddleware, simpleMiddleware, propertiesAccountMiddleware, accountsSyncMiddleware);
    }
}
