/*
 * Supplies LoginReporter objects to dagger, combining a ReportingClient and FeatureFlags fetched
 * from the stored providers each time get runs.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class LoginReporterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider reportProvider;

  private final javax.inject.Provider featuresProvider;

  public LoginReporterFactory(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  public static LoginReporterFactory create(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    return new LoginReporterFactory(reportProvider, featuresProvider);
  }

  /**
   * Constructs the reporter from dependencies already in hand, skipping provider lookup.
   */
  public static LoginReporter newReporter(ReportingClient report, FeatureFlags features) {
    return new LoginReporter(report, features);
  }

  /**
   * Queries both providers anew and returns a new LoginReporter on every call; a provider of the
   * wrong type makes the cast throw ClassCastException.
   */
  @Override
  public LoginReporter get() {
    return newReporter((ReportingClient) reportProvider.get(), (FeatureFlags) featuresProvider.get());
  }
}
