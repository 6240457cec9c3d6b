/*
 * Dagger factory that produces ExternalAnalyticsReporter from a ReportingClient and FeatureFlags.
 * It caches no instance, so each get() yields a distinct reporter object.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class ExternalAnalyticsReporterProvider implements dagger.internal.Factory {
 private final javax.inject.Provider reportingClientProvider;
 private final javax.inject.Provider featureFlagsProvider;

 /**
  * Keeps both providers untyped; their types are checked only when get() casts the results.
  */
 public ExternalAnalyticsReporterProvider(javax.inject.Provider reportingClientProvider, javax.inject.Provider featureFlagsProvider) {
  this.reportingClientProvider = reportingClientProvider;
  this.featureFlagsProvider = featureFlagsProvider;
 }

 public static ExternalAnalyticsReporterProvider create(javax.inject.Provider reportingClientProvider, javax.inject.Provider featureFlagsProvider) {
  return new ExternalAnalyticsReporterProvider(reportingClientProvider, featureFlagsProvider);
 }

 public static ExternalAnalyticsReporter newInstance(ReportingClient reportingClient, FeatureFlags featureFlags) {
  return new ExternalAnalyticsReporter(reportingClient, featureFlags);
 }

 @Override
 public ExternalAnalyticsReporter get() {
  // Arguments are evaluated left to right, so the client is fetched before the flags. A type
  // mismatch ends the call with ClassCastException.
  return newInstance((ReportingClient) this.reportingClientProvider.get(), (FeatureFlags) this.featureFlagsProvider.get());
 }
}
