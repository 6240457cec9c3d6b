package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

/**
 * Builds a UidFeatureReporter from a ReportingClient and FeatureFlags.
 */
public final class UidFeatureReporterProvider implements oi.e_2 {
 private final Ai.a_2 reportingClientProvider;
 private final Ai.a_2 featureFlagsProvider;

 public UidFeatureReporterProvider(Ai.a_2 reportingClientProvider, Ai.a_2 featureFlagsProvider) {
  this.reportingClientProvider = reportingClientProvider;
  this.featureFlagsProvider = featureFlagsProvider;
 }

 public static UidFeatureReporterProvider create(Ai.a_2 reportingClientProvider, Ai.a_2 featureFlagsProvider) {
  return new UidFeatureReporterProvider(reportingClientProvider, featureFlagsProvider);
 }

 public static UidFeatureReporter newInstance(ReportingClient reportingClient, FeatureFlags featureFlags) {
  return new UidFeatureReporter(reportingClient, featureFlags);
 }

 @Override
 public UidFeatureReporter get() {
  // Each call fetches both dependencies and makes a new reporter. A wrong type throws
  // ClassCastException here.
  return newInstance((ReportingClient) this.reportingClientProvider.get(), (FeatureFlags) this.featureFlagsProvider.get());
 }
}
