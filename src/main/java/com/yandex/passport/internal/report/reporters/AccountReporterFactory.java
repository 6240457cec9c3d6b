package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

/**
 * Every get() builds a new UpgraderReporter from a ReportingClient and FeatureFlags. This class
 * keeps no reporter.
 */
public final class AccountReporterFactory implements oi.e_2 {
  private final Ai.a_2 reportProvider;

  private final Ai.a_2 featuresProvider;

  public AccountReporterFactory(Ai.a_2 reportProvider,
      Ai.a_2 featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  public static AccountReporterFactory create(Ai.a_2 reportProvider,
      Ai.a_2 featuresProvider) {
    return new AccountReporterFactory(reportProvider, featuresProvider);
  }

  public static UpgraderReporter newReporter(ReportingClient report, FeatureFlags features) {
    return new UpgraderReporter(report, features);
  }

  @Override
  public UpgraderReporter get() {
    // Both providers are read on each call. A value of another type fails its cast with
    // ClassCastException.
    return newReporter((ReportingClient) reportProvider.get(), (FeatureFlags) featuresProvider.get());
  }
}
