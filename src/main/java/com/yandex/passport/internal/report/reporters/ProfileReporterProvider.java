package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

/**
 * Builds a ProfileReporter from a ReportingClient and FeatureFlags.
 */
public final class ProfileReporterProvider implements oi.e_2 {
 private final Ai.a_2 reportingClientProvider;
 private final Ai.a_2 featureFlagsProvider;

 public ProfileReporterProvider(Ai.a_2 reportingClientProvider, Ai.a_2 featureFlagsProvider) {
  this.reportingClientProvider = reportingClientProvider;
  this.featureFlagsProvider = featureFlagsProvider;
 }

 public static ProfileReporterProvider create(Ai.a_2 reportingClientProvider, Ai.a_2 featureFlagsProvider) {
  return new ProfileReporterProvider(reportingClientProvider, featureFlagsProvider);
 }

 public static ProfileReporter newInstance(ReportingClient reportingClient, FeatureFlags featureFlags) {
  return new ProfileReporter(reportingClient, featureFlags);
 }

 @Override
 public ProfileReporter get() {
  // Creates a new reporter per call with nothing cached. Wrong provider types throw
  // ClassCastException.
  return newInstance((ReportingClient) this.reportingClientProvider.get(), (FeatureFlags) this.featureFlagsProvider.get());
 }
}
