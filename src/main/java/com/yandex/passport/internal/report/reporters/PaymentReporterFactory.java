/*
 * Supplies UidKeysReporter objects to dagger, combining a ReportingClient and FeatureFlags fetched
 * from the stored providers at each get call.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class PaymentReporterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider reportProvider;

  private final javax.inject.Provider featuresProvider;

  public PaymentReporterFactory(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  public static PaymentReporterFactory create(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    return new PaymentReporterFactory(reportProvider, featuresProvider);
  }

  /**
   * Constructs the reporter directly from resolved dependencies; get funnels through here.
   */
  public static UidKeysReporter newReporter(ReportingClient report, FeatureFlags features) {
    return new UidKeysReporter(report, features);
  }

  /**
   * Each call looks up both providers anew and returns a new UidKeysReporter; a mismatched
   * provider type fails the cast with ClassCastException.
   */
  @Override
  public UidKeysReporter get() {
    return newReporter((ReportingClient) reportProvider.get(), (FeatureFlags) featuresProvider.get());
  }
}
