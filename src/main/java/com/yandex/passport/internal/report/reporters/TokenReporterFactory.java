/*
 * Supplies TrackReporter objects to dagger, each built from a ReportingClient and FeatureFlags
 * that the two providers hand over when get is called.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class TokenReporterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider reportProvider;

  private final javax.inject.Provider featuresProvider;

  public TokenReporterFactory(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  public static TokenReporterFactory create(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    return new TokenReporterFactory(reportProvider, featuresProvider);
  }

  /**
   * Constructs the reporter straight from resolved dependencies; get funnels through here.
   */
  public static TrackReporter newReporter(ReportingClient report, FeatureFlags features) {
    return new TrackReporter(report, features);
  }

  /**
   * Every call resolves both providers again and returns a new TrackReporter; a provider returning
   * the wrong type fails the cast with ClassCastException.
   */
  @Override
  public TrackReporter get() {
    return newReporter((ReportingClient) reportProvider.get(), (FeatureFlags) featuresProvider.get());
  }
}
