/*
 * Dagger factory that builds a new ReportingClient on each get call from three injected providers,
 * read in a fixed order: EventReporter, SessionParamsProvider, FeatureFlags. The static
 * provideFeatureState does the same construction for callers that already hold the three values.
 */
package com.yandex.passport.internal.report;

import com.yandex.passport.internal.features.FeatureFlags;

/**
 * Factory that creates {@link ReportingClient} instances.
 */
public final class FeatureStateProvider implements dagger.internal.Factory {
    private final javax.inject.Provider firstProvider;

    private final javax.inject.Provider secondProvider;

    private final javax.inject.Provider thirdProvider;

    public FeatureStateProvider(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static FeatureStateProvider create(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider) {
        return new FeatureStateProvider(firstProvider, secondProvider, thirdProvider);
    }

    @Override
    public ReportingClient get() {
        // The providers are raw, so each result is cast; passing them to the constructor in a
        // different order fails here with ClassCastException.
        return provideFeatureState((EventReporter) firstProvider.get(), (SessionParamsProvider) secondProvider.get(), (FeatureFlags) thirdProvider.get());
    }

    public static ReportingClient provideFeatureState(EventReporter eventReporter, SessionParamsProvider sessionParamsProvider, FeatureFlags featureFlags) {
        return new ReportingClient(eventReporter, sessionParamsProvider, featureFlags);
    }
}
