package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

/**
 * Builds a UrlUidReporter from a ReportingClient and FeatureFlags.
 */
public final class UrlUidReporterProvider implements oi.e_2 {
 private final Ai.a_2 reportingClientProvider;
 private final Ai.a_2 featureFlagsProvider;

 public UrlUidReporterProvider(Ai.a_2 reportingClientProvider, Ai.a_2 featureFlagsProvider) {
  this.reportingClientProvider = reportingClientProvider;
  this.featureFlagsProvider = featureFlagsProvider;
 }

 public static UrlUidReporterProvider create(Ai.a_2 reportingClientProvider, Ai.a_2 featureFlagsProvider) {
  return new UrlUidReporterProvider(reportingClientProvider, featureFlagsProvider);
 }

 public static UrlUidReporter newInstance(ReportingClient reportingClient, FeatureFlags featureFlags) {
  return new UrlUidReporter(reportingClient, featureFlags);
 }

 @Override
 public UrlUidReporter get() {
  // Each call fetches both dependencies and makes a new reporter. A wrong type throws
  // ClassCastException.
  return newInstance((ReportingClient) this.reportingClientProvider.get(), (FeatureFlags) this.featureFlagsProvider.get());
 }
}
