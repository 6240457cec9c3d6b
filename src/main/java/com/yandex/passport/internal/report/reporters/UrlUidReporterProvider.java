/*
 * Dagger factory for UrlUidReporter. It holds providers for a ReportingClient and FeatureFlags and
 * builds a new reporter from them on each get().
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class UrlUidReporterProvider implements dagger.internal.Factory {
 private final javax.inject.Provider reportingClientProvider;
 private final javax.inject.Provider featureFlagsProvider;

 public UrlUidReporterProvider(javax.inject.Provider reportingClientProvider, javax.inject.Provider featureFlagsProvider) {
  this.reportingClientProvider = reportingClientProvider;
  this.featureFlagsProvider = featureFlagsProvider;
 }

 public static UrlUidReporterProvider create(javax.inject.Provider reportingClientProvider, javax.inject.Provider featureFlagsProvider) {
  return new UrlUidReporterProvider(reportingClientProvider, featureFlagsProvider);
 }

 /**
  * Direct constructor call for callers that already hold both typed dependencies.
  */
 public static UrlUidReporter newInstance(ReportingClient reportingClient, FeatureFlags featureFlags) {
  return new UrlUidReporter(reportingClient, featureFlags);
 }

 @Override
 public UrlUidReporter get() {
  // Reads the client, then the flags, and casts each. A provider that yields another type fails
  // here with ClassCastException.
  return newInstance((ReportingClient) this.reportingClientProvider.get(), (FeatureFlags) this.featureFlagsProvider.get());
 }
}
