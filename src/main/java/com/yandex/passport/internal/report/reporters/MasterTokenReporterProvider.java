package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

/**
 * Builds a MasterTokenReporter from a ReportingClient and FeatureFlags.
 */
public final class MasterTokenReporterProvider implements oi.e_2 {
 private final Ai.a_2 reportingClientProvider;
 private final Ai.a_2 featureFlagsProvider;

 public MasterTokenReporterProvider(Ai.a_2 reportingClientProvider, Ai.a_2 featureFlagsProvider) {
  this.reportingClientProvider = reportingClientProvider;
  this.featureFlagsProvider = featureFlagsProvider;
 }

 public static MasterTokenReporterProvider create(Ai.a_2 reportingClientProvider, Ai.a_2 featureFlagsProvider) {
  return new MasterTokenReporterProvider(reportingClientProvider, featureFlagsProvider);
 }

 public static MasterTokenReporter newInstance(ReportingClient reportingClient, FeatureFlags featureFlags) {
  return new MasterTokenReporter(reportingClient, featureFlags);
 }

 @Override
 public MasterTokenReporter get() {
  // Each call resolves both providers again and returns a new reporter. A provider of the wrong
  // type fails here.
  return newInstance((ReportingClient) this.reportingClientProvider.get(), (FeatureFlags) this.featureFlagsProvider.get());
 }
}
