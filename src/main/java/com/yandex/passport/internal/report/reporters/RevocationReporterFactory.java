/*
 * Supplies BouncerReporter objects to dagger, the one factory here with a third dependency, an
 * AccountsRetriever, alongside the ReportingClient and FeatureFlags. Each get call resolves all
 * three providers and passes them to newReporter in the same order the constructor stores them.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class RevocationReporterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider reportProvider;

  private final javax.inject.Provider featuresProvider;

  /**
   * Holds the source of the AccountsRetriever; it must be the third argument to the constructor
   * and to create, so swapping it with another provider only fails at cast time.
   */
  private final javax.inject.Provider accountsProvider;

  public RevocationReporterFactory(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider,
      javax.inject.Provider accountsProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
    this.accountsProvider = accountsProvider;
  }

  public static RevocationReporterFactory create(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider,
      javax.inject.Provider accountsProvider) {
    return new RevocationReporterFactory(reportProvider, featuresProvider, accountsProvider);
  }

  /**
   * Constructs the reporter from three resolved dependencies, in the order report, features,
   * accounts.
   */
  public static BouncerReporter newReporter(ReportingClient report, FeatureFlags features,
      AccountsRetriever accounts) {
    return new BouncerReporter(report, features, accounts);
  }

  /**
   * Java evaluates the arguments left to right, so the providers are queried report, then
   * features, then accounts; any wrong type throws ClassCastException before the reporter is
   * built.
   */
  @Override
  public BouncerReporter get() {
    return newReporter((ReportingClient) reportProvider.get(), (FeatureFlags) featuresProvider.get(),
        (AccountsRetriever) accountsProvider.get());
  }
}
