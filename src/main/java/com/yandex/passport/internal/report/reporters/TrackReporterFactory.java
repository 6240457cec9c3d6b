/*
 * Supplies UidReporter objects to dagger, combining a ReportingClient and FeatureFlags fetched
 * from the two stored providers at each get call.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class TrackReporterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider reportProvider;

  private final javax.inject.Provider featuresProvider;

  public TrackReporterFactory(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  public static TrackReporterFactory create(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    return new TrackReporterFactory(reportProvider, featuresProvider);
  }

  /**
   * Constructs the reporter from already-resolved dependencies, so plain instances work without
   * providers.
   */
  public static UidReporter newReporter(ReportingClient report, FeatureFlags features) {
    return new UidReporter(report, features);
  }

  /**
   * Resolves both providers on every call and returns a new UidReporter; a provider yielding an
   * unexpected type makes the cast throw ClassCastException.
   */
  @Override
  public UidReporter get() {
    return newReporter((ReportingClient) reportProvider.get(), (FeatureFlags) featuresProvider.get());
  }
}
