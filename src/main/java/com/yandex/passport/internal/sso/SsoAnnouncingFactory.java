/*
 * Dagger factory that builds a new SsoBootstrapper from the applications resolver, announcer and
 * accounts sync helper providers on every get(). The constructor and create only store the
 * providers. newInstance builds the bootstrapper from values the caller already holds.
 */
package com.yandex.passport.internal.sso;

import com.yandex.passport.internal.sso.announcing.SsoAccountsSyncHelper;
import com.yandex.passport.internal.sso.announcing.SsoAnnouncer;

public final class SsoAnnouncingFactory implements dagger.internal.Factory {

    /**
     * These are raw providers, so a provider of the wrong type is only caught by the casts in
     * get(), as a ClassCastException.
     */
    private final javax.inject.Provider ssoApplicationsResolverProvider;
    private final javax.inject.Provider ssoAnnouncerProvider;
    private final javax.inject.Provider ssoAccountsSyncHelperProvider;

    public SsoAnnouncingFactory(
        javax.inject.Provider ssoApplicationsResolverProvider,
        javax.inject.Provider ssoAnnouncerProvider,
        javax.inject.Provider ssoAccountsSyncHelperProvider) {
        this.ssoApplicationsResolverProvider = ssoApplicationsResolverProvider;
        this.ssoAnnouncerProvider = ssoAnnouncerProvider;
        this.ssoAccountsSyncHelperProvider = ssoAccountsSyncHelperProvider;
    }

    public static SsoAnnouncingFactory create(
        javax.inject.Provider ssoApplicationsResolverProvider,
        javax.inject.Provider ssoAnouncerProvider,
        javax.inject.Provider ssoAccountsSyncHelperProvider) {
        return new SsoAnnouncingFactory(
            ssoApplicationsResolverProvider,
            ssoAnouncerProvider,
            ssoAccountsSyncHelperProvider);
    }

    public static SsoBootstrapper newInstance(SsoApplicationsResolver ssoApplicationsResolver,
        SsoAnnouncer ssoAnnouncer,
        SsoAccountsSyncHelper ssoAccountsSyncHelper) {
        return new SsoBootstrapper(ssoApplicationsResolver,
            ssoAnnouncer,
            ssoAccountsSyncHelper);
    }

    /**
     * All three providers are asked for a value on every call, in parameter order, so any sharing
     * of instances is up to the providers.
     */
    @Override
    public SsoBootstrapper get() {
        return newInstance((SsoApplicationsResolver) ssoApplicationsResolverProvider.get(),
            (SsoAnnouncer) ssoAnnouncerProvider.get(),
            (SsoAccountsSyncHelper) ssoAccountsSyncHelperProvider.get());
    }
}
