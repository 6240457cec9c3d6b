/*
 * Supplies ModeEventReporter objects to dagger, building each from a ReportingClient and
 * FeatureFlags resolved through the two providers on each get call.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class PushReporterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider reportProvider;

  private final javax.inject.Provider featuresProvider;

  public PushReporterFactory(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  public static PushReporterFactory create(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    return new PushReporterFactory(reportProvider, featuresProvider);
  }

  /**
   * Constructs the reporter straight from resolved dependencies; get delegates here.
   */
  public static ModeEventReporter newReporter(ReportingClient report, FeatureFlags features) {
    return new ModeEventReporter(report, features);
  }

  /**
   * Every call queries both providers again and returns a new ModeEventReporter; a provider
   * returning an unexpected type fails the cast with ClassCastException.
   */
  @Override
  public ModeEventReporter get() {
    return newReporter((ReportingClient) reportProvider.get(), (FeatureFlags) featuresProvider.get());
  }
}
