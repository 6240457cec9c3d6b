/*
 * Dagger factory whose get() builds a new SsoApplicationsResolver from the context and event
 * reporter providers. create is a static alias for the constructor.
 */
package com.yandex.passport.internal.sso;

import android.content.Context;

import com.yandex.passport.internal.analytics.EventReporter;

public final class SsoContextFactory implements dagger.internal.Factory {

    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider reporterProvider;

    public SsoContextFactory(javax.inject.Provider contextProvider, javax.inject.Provider reporterProvider) {
        this.contextProvider = contextProvider;
        this.reporterProvider = reporterProvider;
    }

    public static SsoContextFactory create(javax.inject.Provider contextProvider, javax.inject.Provider reporterProvider) {
        return new SsoContextFactory(contextProvider, reporterProvider);
    }

    public static SsoApplicationsResolver newInstance(Context context, EventReporter eventReporter) {
        return new SsoApplicationsResolver(context, eventReporter);
    }

    /**
     * Both providers are read on every call, so whether the context or reporter is shared depends
     * on them.
     */
    @Override
    public SsoApplicationsResolver get() {
        return newInstance((Context) contextProvider.get(), (EventReporter) reporterProvider.get());
    }
}
