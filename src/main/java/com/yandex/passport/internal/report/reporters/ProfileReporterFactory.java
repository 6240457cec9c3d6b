/*
 * Supplies NetworkResultReporter2 objects to dagger, each built from a ReportingClient and
 * FeatureFlags taken from the two stored providers when get runs.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class ProfileReporterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider reportProvider;

  private final javax.inject.Provider featuresProvider;

  public ProfileReporterFactory(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  public static ProfileReporterFactory create(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    return new ProfileReporterFactory(reportProvider, featuresProvider);
  }

  /**
   * Constructs the reporter from dependencies already in hand, with no provider lookup.
   */
  public static NetworkResultReporter2 newReporter(ReportingClient report, FeatureFlags features) {
    return new NetworkResultReporter2(report, features);
  }

  /**
   * Resolves both providers on every call, report first, and returns a new NetworkResultReporter2;
   * a provider of the wrong type makes the cast throw ClassCastException.
   */
  @Override
  public NetworkResultReporter2 get() {
    return newReporter((ReportingClient) reportProvider.get(), (FeatureFlags) featuresProvider.get());
  }
}
