package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.analytics.AnalyticsTracker;
import com.yandex.passport.internal.analytics.BackendReporter;

/**
 * Yields a BackendReporter from the module's provideAnalyticsReporter, driven by the same
 * AnalyticsTracker type the network API factory takes.
 */
public final class ProvideAnalyticsEventsFactory implements oi.e_2 {
    private final NetworkModule module;
    private final Ai.a_2 trackerProvider;

    public ProvideAnalyticsEventsFactory(NetworkModule networkModule, Ai.a_2 provider) {
        this.module = networkModule;
        this.trackerProvider = provider;
    }

    public static ProvideAnalyticsEventsFactory create(NetworkModule networkModule, Ai.a_2 provider) {
        return new ProvideAnalyticsEventsFactory(networkModule, provider);
    }

    public static BackendReporter provideAnalyticsEvents(NetworkModule networkModule, AnalyticsTracker analyticsTracker) {
        return (BackendReporter) oi.h_2.d(networkModule.provideAnalyticsReporter(analyticsTracker));
    }

    @Override
    public BackendReporter get() {
        // The tracker is resolved and the module called again on each get().
        return provideAnalyticsEvents(this.module, (AnalyticsTracker) this.trackerProvider.get());
    }
}
