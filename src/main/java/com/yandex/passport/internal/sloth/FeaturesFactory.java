/*
 * Builds a ReportDelegate from an EventReporter and FeatureFlags for Dagger. create stores both
 * providers, and each get() resolves the reporter and then the flags and hands them to
 * newInstance, producing a new delegate per call.
 */
package com.yandex.passport.internal.sloth;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FeaturesFactory implements Factory<ReportDelegate> {
    private final Provider<FeatureFlags> featuresProvider;
    private final Provider<EventReporter> reporterProvider;

    public FeaturesFactory(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        this.reporterProvider = provider;
        this.featuresProvider = provider2;
    }

    public static FeaturesFactory create(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        return new FeaturesFactory(provider, provider2);
    }

    public static ReportDelegate newInstance(EventReporter eventReporter, FeatureFlags featureFlags) {
        return new ReportDelegate(eventReporter, featureFlags);
    }

    @Override // javax.inject.Provider
    public ReportDelegate get() {
        // Reporter goes first and flags second, matching the ReportDelegate constructor; the field
        // declarations above list them the other way round.
        return newInstance(this.reporterProvider.get(), this.featuresProvider.get());
    }
}
