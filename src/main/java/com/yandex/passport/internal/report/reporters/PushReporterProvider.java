/*
 * Dagger factory for PushReporter. It stores providers for a ReportingClient and FeatureFlags and
 * builds a new reporter from them on every get().
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class PushReporterProvider implements dagger.internal.Factory {
 private final javax.inject.Provider reportingClientProvider;
 private final javax.inject.Provider featureFlagsProvider;

 /**
  * No dependency is resolved at construction; the providers are queried only later, in get().
  */
 public PushReporterProvider(javax.inject.Provider reportingClientProvider, javax.inject.Provider featureFlagsProvider) {
  this.reportingClientProvider = reportingClientProvider;
  this.featureFlagsProvider = featureFlagsProvider;
 }

 public static PushReporterProvider create(javax.inject.Provider reportingClientProvider, javax.inject.Provider featureFlagsProvider) {
  return new PushReporterProvider(reportingClientProvider, featureFlagsProvider);
 }

 public static PushReporter newInstance(ReportingClient reportingClient, FeatureFlags featureFlags) {
  return new PushReporter(reportingClient, featureFlags);
 }

 @Override
 public PushReporter get() {
  // The client is fetched before the flags. A provider that returns another type fails here with
  // ClassCastException.
  return newInstance((ReportingClient) this.reportingClientProvider.get(), (FeatureFlags) this.featureFlagsProvider.get());
 }
}
