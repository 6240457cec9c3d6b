package com.yandex.passport.internal.sso;

import com.yandex.passport.internal.sso.announcing.SsoAccountsSyncHelper;
import com.yandex.passport.internal.sso.announcing.SsoAnnouncer;

/**
 * Each get() creates a new SsoBootstrapper from whatever the three providers return at that
 * moment; no instance is kept.
 */
public final class SsoAnnouncingFactory implements oi.e_2 {

    private final Ai.a_2 ssoApplicationsResolverProvider;
    private final Ai.a_2 ssoAnnouncerProvider;
    private final Ai.a_2 ssoAccountsSyncHelperProvider;

    /**
     * All parameters share one type, so swapped arguments still compile. A swap only shows up as a
     * ClassCastException in get().
     */
    public SsoAnnouncingFactory(
        Ai.a_2 ssoApplicationsResolverProvider,
        Ai.a_2 ssoAnnouncerProvider,
        Ai.a_2 ssoAccountsSyncHelperProvider) {
        this.ssoApplicationsResolverProvider = ssoApplicationsResolverProvider;
        this.ssoAnnouncerProvider = ssoAnnouncerProvider;
        this.ssoAccountsSyncHelperProvider = ssoAccountsSyncHelperProvider;
    }

    public static SsoAnnouncingFactory create(
        Ai.a_2 ssoApplicationsResolverProvider,
        Ai.a_2 ssoAnouncerProvider,
        Ai.a_2 ssoAccountsSyncHelperProvider) {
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

    @Override
    public SsoBootstrapper get() {
        return newInstance((SsoApplicationsResolver) ssoApplicationsResolverProvider.get(),
            (SsoAnnouncer) ssoAnnouncerProvider.get(),
            (SsoAccountsSyncHelper) ssoAccountsSyncHelperProvider.get());
    }
}
