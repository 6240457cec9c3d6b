package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

/**
 * Every get() builds a new UidKeysReporter from a ReportingClient and FeatureFlags. This class
 * keeps no reporter.
 */
public final class PaymentReporterFactory implements oi.e_2 {
  private final Ai.a_2 reportProvider;

  private final Ai.a_2 featuresProvider;

  public PaymentReporterFactory(Ai.a_2 reportProvider,
      Ai.a_2 featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  public static PaymentReporterFactory create(Ai.a_2 reportProvider,
      Ai.a_2 featuresProvider) {
    return new PaymentReporterFactory(reportProvider, featuresProvider);
  }

  public static UidKeysReporter newReporter(ReportingClient report, FeatureFlags features) {
    return new UidKeysReporter(report, features);
  }

  @Override
  public UidKeysReporter get() {
    // Both providers are read on each call. A value of another type fails its cast with
    // ClassCastException.
    return newReporter((ReportingClient) reportProvider.get(), (FeatureFlags) featuresProvider.get());
  }
}
