/*
 * Dagger factory that turns a ReportingClient and FeatureFlags into a fresh ScreenEventReporter on
 * every get() call, holding no reporter itself.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class ScreenEventReporterProvider implements dagger.internal.Factory {
 private final javax.inject.Provider reportingClientProvider;
 private final javax.inject.Provider featureFlagsProvider;

 public ScreenEventReporterProvider(javax.inject.Provider reportingClientProvider, javax.inject.Provider featureFlagsProvider) {
  this.reportingClientProvider = reportingClientProvider;
  this.featureFlagsProvider = featureFlagsProvider;
 }

 public static ScreenEventReporterProvider create(javax.inject.Provider reportingClientProvider, javax.inject.Provider featureFlagsProvider) {
  return new ScreenEventReporterProvider(reportingClientProvider, featureFlagsProvider);
 }

 /**
  * Constructs the reporter directly from typed arguments, bypassing both providers.
  */
 public static ScreenEventReporter newInstance(ReportingClient reportingClient, FeatureFlags featureFlags) {
  return new ScreenEventReporter(reportingClient, featureFlags);
 }

 @Override
 public ScreenEventReporter get() {
  // Each call re-reads the client and flags providers and casts their results. A wrong type throws
  // ClassCastException.
  return newInstance((ReportingClient) this.reportingClientProvider.get(), (FeatureFlags) this.featureFlagsProvider.get());
 }
}
