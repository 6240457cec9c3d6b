package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

/**
 * Builds a ScreenEventReporter from a ReportingClient and FeatureFlags.
 */
public final class ScreenEventReporterProvider implements oi.e_2 {
 private final Ai.a_2 reportingClientProvider;
 private final Ai.a_2 featureFlagsProvider;

 public ScreenEventReporterProvider(Ai.a_2 reportingClientProvider, Ai.a_2 featureFlagsProvider) {
  this.reportingClientProvider = reportingClientProvider;
  this.featureFlagsProvider = featureFlagsProvider;
 }

 public static ScreenEventReporterProvider create(Ai.a_2 reportingClientProvider, Ai.a_2 featureFlagsProvider) {
  return new ScreenEventReporterProvider(reportingClientProvider, featureFlagsProvider);
 }

 public static ScreenEventReporter newInstance(ReportingClient reportingClient, FeatureFlags featureFlags) {
  return new ScreenEventReporter(reportingClient, featureFlags);
 }

 @Override
 public ScreenEventReporter get() {
  // Each call fetches both dependencies and makes a new reporter. A provider of the wrong type
  // throws ClassCastException here.
  return newInstance((ReportingClient) this.reportingClientProvider.get(), (FeatureFlags) this.featureFlagsProvider.get());
 }
}
