/*
 * Dagger factory that wires a ReportingClient and FeatureFlags into a NetworkResultReporter,
 * building a separate reporter on each get() call.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class NetworkResultReporterProvider implements dagger.internal.Factory {
 private final javax.inject.Provider reportingClientProvider;
 private final javax.inject.Provider featureFlagsProvider;

 public NetworkResultReporterProvider(javax.inject.Provider reportingClientProvider, javax.inject.Provider featureFlagsProvider) {
  this.reportingClientProvider = reportingClientProvider;
  this.featureFlagsProvider = featureFlagsProvider;
 }

 /**
  * Only forwards the two providers to the constructor; nothing is read from them until get().
  */
 public static NetworkResultReporterProvider create(javax.inject.Provider reportingClientProvider, javax.inject.Provider featureFlagsProvider) {
  return new NetworkResultReporterProvider(reportingClientProvider, featureFlagsProvider);
 }

 public static NetworkResultReporter newInstance(ReportingClient reportingClient, FeatureFlags featureFlags) {
  return new NetworkResultReporter(reportingClient, featureFlags);
 }

 @Override
 public NetworkResultReporter get() {
  // Casts the raw provider results in order, client then flags. A mismatched binding raises
  // ClassCastException.
  return newInstance((ReportingClient) this.reportingClientProvider.get(), (FeatureFlags) this.featureFlagsProvider.get());
 }
}
