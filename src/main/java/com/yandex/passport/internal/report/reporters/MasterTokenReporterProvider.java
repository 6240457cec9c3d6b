/*
 * Dagger factory that builds a new MasterTokenReporter from a ReportingClient and FeatureFlags
 * every time get() runs.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class MasterTokenReporterProvider implements dagger.internal.Factory {
 private final javax.inject.Provider reportingClientProvider;
 private final javax.inject.Provider featureFlagsProvider;

 public MasterTokenReporterProvider(javax.inject.Provider reportingClientProvider, javax.inject.Provider featureFlagsProvider) {
  this.reportingClientProvider = reportingClientProvider;
  this.featureFlagsProvider = featureFlagsProvider;
 }

 public static MasterTokenReporterProvider create(javax.inject.Provider reportingClientProvider, javax.inject.Provider featureFlagsProvider) {
  return new MasterTokenReporterProvider(reportingClientProvider, featureFlagsProvider);
 }

 /**
  * Direct construction for code that already has both dependencies; it ignores the stored
  * providers.
  */
 public static MasterTokenReporter newInstance(ReportingClient reportingClient, FeatureFlags featureFlags) {
  return new MasterTokenReporter(reportingClient, featureFlags);
 }

 @Override
 public MasterTokenReporter get() {
  // Each call reads both providers again, so whether reporters share the client or flags is
  // decided by those providers, not here.
  return newInstance((ReportingClient) this.reportingClientProvider.get(), (FeatureFlags) this.featureFlagsProvider.get());
 }
}
