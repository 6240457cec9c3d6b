/*
 * Supplies AuthAnalytics to the Dagger graph, wrapping the AnalyticsTracker the held provider
 * returns on each get().
 */
package com.yandex.passport.internal.analytics;

/** Builds the AuthAnalytics. Each get() builds a new one. */
public final class AuthAnalytics_Factory implements dagger.internal.Factory {
    private final javax.inject.Provider trackerProvider;

    private AuthAnalytics_Factory(javax.inject.Provider trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    public static AuthAnalytics_Factory create(javax.inject.Provider trackerProvider) {
        return new AuthAnalytics_Factory(trackerProvider);
    }

    @Override
    public AuthAnalytics get() {
        // The provider is raw, so its value is cast; a non-tracker fails with ClassCastException.
        return new AuthAnalytics(
                (AnalyticsTracker) trackerProvider.get());
    }
}
