package com.yandex.passport.internal.sso;

import android.content.Context;

import com.yandex.passport.internal.analytics.EventReporter;

/**
 * Each get() builds a fresh SsoApplicationsResolver from the current provider values; nothing is
 * cached.
 */
public final class SsoContextFactory implements oi.e_2 {

    private final Ai.a_2 contextProvider;
    private final Ai.a_2 reporterProvider;

    public SsoContextFactory(Ai.a_2 contextProvider, Ai.a_2 reporterProvider) {
        this.contextProvider = contextProvider;
        this.reporterProvider = reporterProvider;
    }

    public static SsoContextFactory create(Ai.a_2 contextProvider, Ai.a_2 reporterProvider) {
        return new SsoContextFactory(contextProvider, reporterProvider);
    }

    public static SsoApplicationsResolver newInstance(Context context, EventReporter eventReporter) {
        return new SsoApplicationsResolver(context, eventReporter);
    }

    @Override
    public SsoApplicationsResolver get() {
        // A provider yielding the wrong type fails here with ClassCastException, not at
        // construction.
        return newInstance((Context) contextProvider.get(), (EventReporter) reporterProvider.get());
    }
}
