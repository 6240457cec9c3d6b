/*
 * Dagger factory that creates ThrowableEventReporter instances from a ReportingClient and
 * FeatureFlags; every get() returns a newly constructed reporter.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class ThrowableEventReporterProvider implements dagger.internal.Factory {
 private final javax.inject.Provider reportingClientProvider;
 private final javax.inject.Provider featureFlagsProvider;

 public ThrowableEventReporterProvider(javax.inject.Provider reportingClientProvider, javax.inject.Provider featureFlagsProvider) {
  this.reportingClientProvider = reportingClientProvider;
  this.featureFlagsProvider = featureFlagsProvider;
 }

 /**
  * Pure forwarding to the constructor; the providers are not queried at this point.
  */
 public static ThrowableEventReporterProvider create(javax.inject.Provider reportingClientProvider, javax.inject.Provider featureFlagsProvider) {
  return new ThrowableEventReporterProvider(reportingClientProvider, featureFlagsProvider);
 }

 public static ThrowableEventReporter newInstance(ReportingClient reportingClient, FeatureFlags featureFlags) {
  return new ThrowableEventReporter(reportingClient, featureFlags);
 }

 @Override
 public ThrowableEventReporter get() {
  // Fetches both dependencies again on each call, so reporters share a client or flags only if the
  // providers return the same objects.
  return newInstance((ReportingClient) this.reportingClientProvider.get(), (FeatureFlags) this.featureFlagsProvider.get());
 }
}
