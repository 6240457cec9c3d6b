/*
 * Supplies PushReporter2 objects to dagger, building each one from a ReportingClient and
 * FeatureFlags taken from the stored providers at get time.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class AuthReporterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider reportProvider;

  private final javax.inject.Provider featuresProvider;

  public AuthReporterFactory(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  public static AuthReporterFactory create(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    return new AuthReporterFactory(reportProvider, featuresProvider);
  }

  /**
   * Constructs the reporter directly from resolved dependencies, with no provider lookup.
   */
  public static PushReporter2 newReporter(ReportingClient report, FeatureFlags features) {
    return new PushReporter2(report, features);
  }

  /**
   * Each call resolves both providers again and returns a new PushReporter2; the casts throw
   * ClassCastException if a provider returns the wrong type.
   */
  @Override
  public PushReporter2 get() {
    return newReporter((ReportingClient) reportProvider.get(), (FeatureFlags) featuresProvider.get());
  }
}
