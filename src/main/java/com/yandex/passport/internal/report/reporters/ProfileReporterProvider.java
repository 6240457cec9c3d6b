/*
 * Dagger factory that creates a ProfileReporter from a ReportingClient plus FeatureFlags,
 * returning a new object from every get() call.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class ProfileReporterProvider implements dagger.internal.Factory {
 private final javax.inject.Provider reportingClientProvider;
 private final javax.inject.Provider featureFlagsProvider;

 public ProfileReporterProvider(javax.inject.Provider reportingClientProvider, javax.inject.Provider featureFlagsProvider) {
  this.reportingClientProvider = reportingClientProvider;
  this.featureFlagsProvider = featureFlagsProvider;
 }

 public static ProfileReporterProvider create(javax.inject.Provider reportingClientProvider, javax.inject.Provider featureFlagsProvider) {
  return new ProfileReporterProvider(reportingClientProvider, featureFlagsProvider);
 }

 /**
  * Typed shortcut that constructs the reporter without consulting either provider.
  */
 public static ProfileReporter newInstance(ReportingClient reportingClient, FeatureFlags featureFlags) {
  return new ProfileReporter(reportingClient, featureFlags);
 }

 @Override
 public ProfileReporter get() {
  // Both dependencies are fetched fresh on each call and cast from the raw provider type. A wrong
  // type throws ClassCastException.
  return newInstance((ReportingClient) this.reportingClientProvider.get(), (FeatureFlags) this.featureFlagsProvider.get());
 }
}
