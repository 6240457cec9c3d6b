/*
 * Dagger factory that supplies a new UidFeatureReporter, built from a ReportingClient and
 * FeatureFlags, on each get() call.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class UidFeatureReporterProvider implements dagger.internal.Factory {
 private final javax.inject.Provider reportingClientProvider;
 private final javax.inject.Provider featureFlagsProvider;

 public UidFeatureReporterProvider(javax.inject.Provider reportingClientProvider, javax.inject.Provider featureFlagsProvider) {
  this.reportingClientProvider = reportingClientProvider;
  this.featureFlagsProvider = featureFlagsProvider;
 }

 public static UidFeatureReporterProvider create(javax.inject.Provider reportingClientProvider, javax.inject.Provider featureFlagsProvider) {
  return new UidFeatureReporterProvider(reportingClientProvider, featureFlagsProvider);
 }

 /**
  * Typed construction path that skips the stored providers entirely.
  */
 public static UidFeatureReporter newInstance(ReportingClient reportingClient, FeatureFlags featureFlags) {
  return new UidFeatureReporter(reportingClient, featureFlags);
 }

 @Override
 public UidFeatureReporter get() {
  // The two raw provider results are cast in argument order. A wrong binding throws
  // ClassCastException before the reporter is built.
  return newInstance((ReportingClient) this.reportingClientProvider.get(), (FeatureFlags) this.featureFlagsProvider.get());
 }
}
