package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

/**
 * Builds a ServerDateReporter from a ReportingClient and FeatureFlags.
 */
public final class ServerDateReporterProvider implements oi.e_2 {
 private final Ai.a_2 reportingClientProvider;
 private final Ai.a_2 featureFlagsProvider;

 public ServerDateReporterProvider(Ai.a_2 reportingClientProvider, Ai.a_2 featureFlagsProvider) {
  this.reportingClientProvider = reportingClientProvider;
  this.featureFlagsProvider = featureFlagsProvider;
 }

 public static ServerDateReporterProvider create(Ai.a_2 reportingClientProvider, Ai.a_2 featureFlagsProvider) {
  return new ServerDateReporterProvider(reportingClientProvider, featureFlagsProvider);
 }

 public static ServerDateReporter newInstance(ReportingClient reportingClient, FeatureFlags featureFlags) {
  return new ServerDateReporter(reportingClient, featureFlags);
 }

 @Override
 public ServerDateReporter get() {
  // Creates a new reporter on each call. Both providers must yield the cast types, or
  // ClassCastException follows.
  return newInstance((ReportingClient) this.reportingClientProvider.get(), (FeatureFlags) this.featureFlagsProvider.get());
 }
}
