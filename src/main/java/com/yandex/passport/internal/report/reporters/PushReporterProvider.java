package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

/**
 * Builds a PushReporter from a ReportingClient and FeatureFlags.
 */
public final class PushReporterProvider implements oi.e_2 {
 private final Ai.a_2 reportingClientProvider;
 private final Ai.a_2 featureFlagsProvider;

 public PushReporterProvider(Ai.a_2 reportingClientProvider, Ai.a_2 featureFlagsProvider) {
  this.reportingClientProvider = reportingClientProvider;
  this.featureFlagsProvider = featureFlagsProvider;
 }

 public static PushReporterProvider create(Ai.a_2 reportingClientProvider, Ai.a_2 featureFlagsProvider) {
  return new PushReporterProvider(reportingClientProvider, featureFlagsProvider);
 }

 public static PushReporter newInstance(ReportingClient reportingClient, FeatureFlags featureFlags) {
  return new PushReporter(reportingClient, featureFlags);
 }

 @Override
 public PushReporter get() {
  // Each call fetches both dependencies and makes a new reporter. A wrong type throws
  // ClassCastException here.
  return newInstance((ReportingClient) this.reportingClientProvider.get(), (FeatureFlags) this.featureFlagsProvider.get());
 }
}
