/*
 * Dagger factory that builds a new SsoAccountsProvider from the applications resolver, accounts
 * sync helper and AuthReporter2 providers whenever get() is called. The constructor and create
 * just store the providers, and newInstance passes its arguments straight to the constructor.
 */
package com.yandex.passport.internal.sso;

import com.yandex.passport.internal.report.reporters.AuthReporter2;
import com.yandex.passport.internal.sso.announcing.SsoAccountsSyncHelper;

public final class SsoReporterFactory implements dagger.internal.Factory {

    private final javax.inject.Provider ssoApplicationsResolverProvider;
    private final javax.inject.Provider ssoAccountsSyncHelperProvider;
    /**
     * This provider must supply an AuthReporter2, since get() casts its value to that type.
     */
    private final javax.inject.Provider authReporterProvider;

    public SsoReporterFactory(
        javax.inject.Provider ssoApplicationsResolverProvider,
        javax.inject.Provider ssoAccountsSyncHelperProvider,
        javax.inject.Provider authReporterProvider) {
        this.ssoApplicationsResolverProvider = ssoApplicationsResolverProvider;
        this.ssoAccountsSyncHelperProvider = ssoAccountsSyncHelperProvider;
        this.authReporterProvider = authReporterProvider;
    }

    public static SsoReporterFactory create(
        javax.inject.Provider ssoApplicationsResolverProvider,
        javax.inject.Provider ssoAccountsSyncHelperProvider,
        javax.inject.Provider authReporterProvider) {
        return new SsoReporterFactory(ssoApplicationsResolverProvider,
            ssoAccountsSyncHelperProvider,
            authReporterProvider);
    }

    /**
     * Parameter order here must match the SsoAccountsProvider constructor, because values are
     * passed by position.
     */
    public static SsoAccountsProvider newInstance(SsoApplicationsResolver ssoApplicationsResolver,
        SsoAccountsSyncHelper ssoAccountsSyncHelper,
        AuthReporter2 authReporter) {
        return new SsoAccountsProvider(ssoApplicationsResolver,
            ssoAccountsSyncHelper,
            authReporter);
    }

    /**
     * Each call reads all three providers and returns a distinct SsoAccountsProvider.
     */
    @Override
    public SsoAccountsProvider get() {
        return newInstance((SsoApplicationsResolver) ssoApplicationsResolverProvider.get(),
            (SsoAccountsSyncHelper) ssoAccountsSyncHelperProvider.get(),
            (AuthReporter2) authReporterProvider.get());
    }
}
