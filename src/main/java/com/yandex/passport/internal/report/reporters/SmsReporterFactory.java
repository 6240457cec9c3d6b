/*
 * Supplies SourceReporter objects to dagger, combining a ReportingClient and FeatureFlags fetched
 * from the two providers whenever get runs.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class SmsReporterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider reportProvider;

  private final javax.inject.Provider featuresProvider;

  public SmsReporterFactory(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  public static SmsReporterFactory create(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    return new SmsReporterFactory(reportProvider, featuresProvider);
  }

  /**
   * Constructs the reporter directly from resolved dependencies; get delegates here.
   */
  public static SourceReporter newReporter(ReportingClient report, FeatureFlags features) {
    return new SourceReporter(report, features);
  }

  /**
   * Each call looks up both providers again and returns a new SourceReporter; a provider of the
   * wrong type makes the cast throw ClassCastException.
   */
  @Override
  public SourceReporter get() {
    return newReporter((ReportingClient) reportProvider.get(), (FeatureFlags) featuresProvider.get());
  }
}
