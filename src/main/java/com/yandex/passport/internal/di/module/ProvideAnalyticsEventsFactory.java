/*
 * Supplies a BackendReporter by passing an AnalyticsTracker from the provider to the network
 * module's provideAnalyticsReporter. The static provideAnalyticsEvents does the work, and get only
 * fetches the tracker first, so a caller that already holds a tracker can use the static method
 * without a factory instance.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.analytics.AnalyticsTracker;
import com.yandex.passport.internal.analytics.BackendReporter;

public final class ProvideAnalyticsEventsFactory implements dagger.internal.Factory {
    private final NetworkModule module;
    private final javax.inject.Provider trackerProvider;

    public ProvideAnalyticsEventsFactory(NetworkModule networkModule, javax.inject.Provider provider) {
        this.module = networkModule;
        this.trackerProvider = provider;
    }

    public static ProvideAnalyticsEventsFactory create(NetworkModule networkModule, javax.inject.Provider provider) {
        return new ProvideAnalyticsEventsFactory(networkModule, provider);
    }

    public static BackendReporter provideAnalyticsEvents(NetworkModule networkModule, AnalyticsTracker analyticsTracker) {
        // Throws NullPointerException if the module method returns null, so a null never reaches
        // an injection site.
        return (BackendReporter) dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideAnalyticsReporter(analyticsTracker));
    }

    @Override
    public BackendReporter get() {
        return provideAnalyticsEvents(this.module, (AnalyticsTracker) this.trackerProvider.get());
    }
}
