/*
 * Supplies AuthReporter2 objects to dagger, building each from a ReportingClient and FeatureFlags
 * that the two providers resolve at get time.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class ExperimentReporterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider reportProvider;

  private final javax.inject.Provider featuresProvider;

  public ExperimentReporterFactory(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  public static ExperimentReporterFactory create(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    return new ExperimentReporterFactory(reportProvider, featuresProvider);
  }

  /**
   * Constructs the reporter straight from resolved dependencies; get funnels through here.
   */
  public static AuthReporter2 newReporter(ReportingClient report, FeatureFlags features) {
    return new AuthReporter2(report, features);
  }

  /**
   * Resolves both providers on every call, report first and then features, and returns a new
   * reporter; a mismatched type fails the cast.
   */
  @Override
  public AuthReporter2 get() {
    return newReporter((ReportingClient) reportProvider.get(), (FeatureFlags) featuresProvider.get());
  }
}
