/*
 * Supplies AccountEventReporter objects to dagger, building each from a ReportingClient and
 * FeatureFlags that the stored providers resolve when get runs.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class UserReporterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider reportProvider;

  private final javax.inject.Provider featuresProvider;

  public UserReporterFactory(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  public static UserReporterFactory create(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    return new UserReporterFactory(reportProvider, featuresProvider);
  }

  /**
   * Constructs the reporter directly from resolved dependencies; get delegates here.
   */
  public static AccountEventReporter newReporter(ReportingClient report, FeatureFlags features) {
    return new AccountEventReporter(report, features);
  }

  /**
   * Each call looks up report then features and returns a new AccountEventReporter; a provider of
   * the wrong type fails the cast with ClassCastException.
   */
  @Override
  public AccountEventReporter get() {
    return newReporter((ReportingClient) reportProvider.get(), (FeatureFlags) featuresProvider.get());
  }
}
