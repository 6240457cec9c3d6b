/*
 * A dependency-graph factory: create() wraps one tracker provider, and get() asks that provider
 * for an AnalyticsTracker and passes it to a new TrackAnalytics.
 */
package com.yandex.passport.internal.analytics;

/** Builds the TrackAnalytics. Each get() builds a new one. */
public final class TrackAnalytics_Factory implements dagger.internal.Factory {
    private final javax.inject.Provider trackerProvider;

    private TrackAnalytics_Factory(javax.inject.Provider trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    public static TrackAnalytics_Factory create(javax.inject.Provider trackerProvider) {
        return new TrackAnalytics_Factory(trackerProvider);
    }

    @Override
    public TrackAnalytics get() {
        // The raw provider returns Object, hence the cast; a provider of another type fails here
        // with ClassCastException.
        return new TrackAnalytics(
                (AnalyticsTracker) trackerProvider.get());
    }
}
