/*
 * Dagger factory that builds a ServerDateReporter from a ReportingClient and FeatureFlags,
 * constructing a new one on each get().
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class ServerDateReporterProvider implements dagger.internal.Factory {
 private final javax.inject.Provider reportingClientProvider;
 private final javax.inject.Provider featureFlagsProvider;

 /**
  * Stores the providers only; neither dependency is created until get() asks for it.
  */
 public ServerDateReporterProvider(javax.inject.Provider reportingClientProvider, javax.inject.Provider featureFlagsProvider) {
  this.reportingClientProvider = reportingClientProvider;
  this.featureFlagsProvider = featureFlagsProvider;
 }

 public static ServerDateReporterProvider create(javax.inject.Provider reportingClientProvider, javax.inject.Provider featureFlagsProvider) {
  return new ServerDateReporterProvider(reportingClientProvider, featureFlagsProvider);
 }

 public static ServerDateReporter newInstance(ReportingClient reportingClient, FeatureFlags featureFlags) {
  return new ServerDateReporter(reportingClient, featureFlags);
 }

 @Override
 public ServerDateReporter get() {
  // Reads the client first, then the flags, and casts each from the raw provider type. A mismatch
  // fails with ClassCastException.
  return newInstance((ReportingClient) this.reportingClientProvider.get(), (FeatureFlags) this.featureFlagsProvider.get());
 }
}
