package com.yandex.passport.internal.report;

import com.yandex.passport.internal.features.FeatureFlags;
import factory.ProvisionFactory;
import provider.ValueProvider;

/**
 * Factory that creates {@link ReportingClient} instances.
 */
public final class FeatureStateProvider implements ProvisionFactory {
    /**
     * The three providers are positional. The first must yield an EventReporter, the second a
     * SessionParamsProvider and the third FeatureFlags.
     */
    private final ValueProvider firstProvider;

    private final ValueProvider secondProvider;

    private final ValueProvider thirdProvider;

    public FeatureStateProvider(ValueProvider firstProvider, ValueProvider secondProvider, ValueProvider thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static FeatureStateProvider create(ValueProvider firstProvider, ValueProvider secondProvider, ValueProvider thirdProvider) {
        return new FeatureStateProvider(firstProvider, secondProvider, thirdProvider);
    }

    @Override
    public ReportingClient get() {
        // Each value is cast to its expected type, so swapped providers fail here with
        // ClassCastException. A new ReportingClient is built on every call.
        return provideFeatureState((EventReporter) firstProvider.get(), (SessionParamsProvider) secondProvider.get(), (FeatureFlags) thirdProvider.get());
    }

    public static ReportingClient provideFeatureState(EventReporter eventReporter, SessionParamsProvider sessionParamsProvider, FeatureFlags featureFlags) {
        return new ReportingClient(eventReporter, sessionParamsProvider, featureFlags);
    }
}
