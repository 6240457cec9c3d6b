/*
 * Dagger factory for EventPlaceReporter, combining a ReportingClient with FeatureFlags. It holds
 * only the two providers and creates a new reporter on each get().
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class EventPlaceReporterProvider implements dagger.internal.Factory {
 private final javax.inject.Provider reportingClientProvider;
 private final javax.inject.Provider featureFlagsProvider;

 public EventPlaceReporterProvider(javax.inject.Provider reportingClientProvider, javax.inject.Provider featureFlagsProvider) {
  this.reportingClientProvider = reportingClientProvider;
  this.featureFlagsProvider = featureFlagsProvider;
 }

 public static EventPlaceReporterProvider create(javax.inject.Provider reportingClientProvider, javax.inject.Provider featureFlagsProvider) {
  return new EventPlaceReporterProvider(reportingClientProvider, featureFlagsProvider);
 }

 /**
  * Static constructor path for callers that already have typed instances; neither provider is
  * touched.
  */
 public static EventPlaceReporter newInstance(ReportingClient reportingClient, FeatureFlags featureFlags) {
  return new EventPlaceReporter(reportingClient, featureFlags);
 }

 @Override
 public EventPlaceReporter get() {
  // Reads the client provider, then the flags provider, and casts each result. A wrong binding
  // throws ClassCastException.
  return newInstance((ReportingClient) this.reportingClientProvider.get(), (FeatureFlags) this.featureFlagsProvider.get());
 }
}
