/*
 * Dagger factory for SsoContentProviderClient that wires in a context, an event reporter and an
 * applications resolver. The constructor and create only hold the providers, and nothing is read
 * from them until get().
 */
package com.yandex.passport.internal.sso;

import android.content.Context;

import com.yandex.passport.internal.analytics.EventReporter;

/**
 * get() yields a new SsoContentProviderClient on every call, built from the context, reporter and resolver
 * providers; nothing is cached.
 */
public final class SsoLoginFactory implements dagger.internal.Factory {

    /**
     * Raw providers that get() casts to Context, EventReporter and SsoApplicationsResolver, so a
     * mismatched provider fails only when get() runs.
     */
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider eventReporterProvider;
    private final javax.inject.Provider ssoApplicationsResolverProvider;

    public SsoLoginFactory(
        javax.inject.Provider contextProvider,
        javax.inject.Provider eventReporterProvider,
        javax.inject.Provider ssoApplicationsResolverProvider) {
        this.contextProvider = contextProvider;
        this.eventReporterProvider = eventReporterProvider;
        this.ssoApplicationsResolverProvider = ssoApplicationsResolverProvider;
    }

    public static SsoLoginFactory create(
        javax.inject.Provider contextProvider,
        javax.inject.Provider eventReporterProvider,
        javax.inject.Provider ssoApplicationsResolverProvider) {
        return new SsoLoginFactory(contextProvider, eventReporterProvider, ssoApplicationsResolverProvider);
    }

    /**
     * Lets a caller that already holds the three values build the client directly, without going
     * through the providers.
     */
    public static SsoContentProviderClient newInstance(Context context,
        EventReporter eventReporter,
        SsoApplicationsResolver ssoApplicationsResolver) {
        return new SsoContentProviderClient(context, eventReporter, ssoApplicationsResolver);
    }

    @Override
    public SsoContentProviderClient get() {
        return newInstance(
            (Context) contextProvider.get(),
            (EventReporter) eventReporterProvider.get(),
            (SsoApplicationsResolver) ssoApplicationsResolverProvider.get());
    }
}
