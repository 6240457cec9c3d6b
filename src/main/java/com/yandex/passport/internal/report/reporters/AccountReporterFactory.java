/*
 * Supplies UpgraderReporter objects to dagger, resolving a ReportingClient and FeatureFlags from
 * the two stored providers whenever get is called.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class AccountReporterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider reportProvider;

  private final javax.inject.Provider featuresProvider;

  public AccountReporterFactory(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  public static AccountReporterFactory create(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    return new AccountReporterFactory(reportProvider, featuresProvider);
  }

  /**
   * Builds the reporter from dependencies that are already resolved, so code without providers can
   * construct one the same way.
   */
  public static UpgraderReporter newReporter(ReportingClient report, FeatureFlags features) {
    return new UpgraderReporter(report, features);
  }

  /**
   * Queries both providers on every call and wraps the results in a new reporter; a provider
   * yielding another type fails the cast with ClassCastException.
   */
  @Override
  public UpgraderReporter get() {
    return newReporter((ReportingClient) reportProvider.get(), (FeatureFlags) featuresProvider.get());
  }
}
