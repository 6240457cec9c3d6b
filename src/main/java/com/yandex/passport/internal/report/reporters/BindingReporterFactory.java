/*
 * Supplies LanguageReporter objects to dagger, combining a ReportingClient and FeatureFlags
 * fetched from the two providers on each get call.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class BindingReporterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider reportProvider;

  private final javax.inject.Provider featuresProvider;

  public BindingReporterFactory(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  public static BindingReporterFactory create(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    return new BindingReporterFactory(reportProvider, featuresProvider);
  }

  /**
   * Constructs the reporter from already-resolved dependencies; get delegates here, so
   * construction lives in one place.
   */
  public static LanguageReporter newReporter(ReportingClient report, FeatureFlags features) {
    return new LanguageReporter(report, features);
  }

  /**
   * Resolves the report provider first and the features provider second, then returns a new
   * reporter; a wrong provider type fails the cast.
   */
  @Override
  public LanguageReporter get() {
    return newReporter((ReportingClient) reportProvider.get(), (FeatureFlags) featuresProvider.get());
  }
}
