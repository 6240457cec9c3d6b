package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

/**
 * Builds an ExternalAnalyticsReporter from a ReportingClient and FeatureFlags.
 */
public final class ExternalAnalyticsReporterProvider implements oi.e_2 {
 private final Ai.a_2 reportingClientProvider;
 private final Ai.a_2 featureFlagsProvider;

 public ExternalAnalyticsReporterProvider(Ai.a_2 reportingClientProvider, Ai.a_2 featureFlagsProvider) {
  this.reportingClientProvider = reportingClientProvider;
  this.featureFlagsProvider = featureFlagsProvider;
 }

 public static ExternalAnalyticsReporterProvider create(Ai.a_2 reportingClientProvider, Ai.a_2 featureFlagsProvider) {
  return new ExternalAnalyticsReporterProvider(reportingClientProvider, featureFlagsProvider);
 }

 public static ExternalAnalyticsReporter newInstance(ReportingClient reportingClient, FeatureFlags featureFlags) {
  return new ExternalAnalyticsReporter(reportingClient, featureFlags);
 }

 @Override
 public ExternalAnalyticsReporter get() {
  // Each call resolves both providers again and returns a new reporter. A provider of the wrong
  // type fails here.
  return newInstance((ReportingClient) this.reportingClientProvider.get(), (FeatureFlags) this.featureFlagsProvider.get());
 }
}
