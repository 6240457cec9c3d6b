/*
 * Supplies MailReporter objects to dagger, building each from a ReportingClient and FeatureFlags
 * resolved through the two stored providers.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class MailReporterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider reportProvider;

  private final javax.inject.Provider featuresProvider;

  public MailReporterFactory(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  public static MailReporterFactory create(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    return new MailReporterFactory(reportProvider, featuresProvider);
  }

  /**
   * Constructs the reporter directly from resolved dependencies; get delegates here.
   */
  public static MailReporter newReporter(ReportingClient report, FeatureFlags features) {
    return new MailReporter(report, features);
  }

  /**
   * Each call resolves both providers again and returns a new MailReporter; a provider returning
   * an unexpected type fails the cast with ClassCastException.
   */
  @Override
  public MailReporter get() {
    return newReporter((ReportingClient) reportProvider.get(), (FeatureFlags) featuresProvider.get());
  }
}
