/*
 * Dagger factory that pairs a ReportingClient with FeatureFlags to build a new AuthReporter on
 * each get() call.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class AuthReporterProvider implements dagger.internal.Factory {
 private final javax.inject.Provider reportingClientProvider;
 private final javax.inject.Provider featureFlagsProvider;

 public AuthReporterProvider(javax.inject.Provider reportingClientProvider, javax.inject.Provider featureFlagsProvider) {
  this.reportingClientProvider = reportingClientProvider;
  this.featureFlagsProvider = featureFlagsProvider;
 }

 public static AuthReporterProvider create(javax.inject.Provider reportingClientProvider, javax.inject.Provider featureFlagsProvider) {
  return new AuthReporterProvider(reportingClientProvider, featureFlagsProvider);
 }

 /**
  * Typed construction path that skips the providers; both arguments go straight to the
  * AuthReporter constructor.
  */
 public static AuthReporter newInstance(ReportingClient reportingClient, FeatureFlags featureFlags) {
  return new AuthReporter(reportingClient, featureFlags);
 }

 @Override
 public AuthReporter get() {
  // The client provider is read before the flags provider. A provider of the wrong type throws
  // ClassCastException here.
  return newInstance((ReportingClient) this.reportingClientProvider.get(), (FeatureFlags) this.featureFlagsProvider.get());
 }
}
