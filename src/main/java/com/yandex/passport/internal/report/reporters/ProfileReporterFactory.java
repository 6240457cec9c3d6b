package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

/**
 * Every get() builds a new NetworkResultReporter2 from a ReportingClient and FeatureFlags. This
 * class keeps no reporter.
 */
public final class ProfileReporterFactory implements oi.e_2 {
  private final Ai.a_2 reportProvider;

  private final Ai.a_2 featuresProvider;

  public ProfileReporterFactory(Ai.a_2 reportProvider,
      Ai.a_2 featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  public static ProfileReporterFactory create(Ai.a_2 reportProvider,
      Ai.a_2 featuresProvider) {
    return new ProfileReporterFactory(reportProvider, featuresProvider);
  }

  public static NetworkResultReporter2 newReporter(ReportingClient report, FeatureFlags features) {
    return new NetworkResultReporter2(report, features);
  }

  @Override
  public NetworkResultReporter2 get() {
    // Both providers are read on each call. A value of another type fails its cast with
    // ClassCastException.
    return newReporter((ReportingClient) reportProvider.get(), (FeatureFlags) featuresProvider.get());
  }
}
