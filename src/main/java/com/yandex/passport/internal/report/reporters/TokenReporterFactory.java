package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

/**
 * Every get() builds a new TrackReporter from a ReportingClient and FeatureFlags. This class keeps
 * no reporter.
 */
public final class TokenReporterFactory implements oi.e_2 {
  private final Ai.a_2 reportProvider;

  private final Ai.a_2 featuresProvider;

  public TokenReporterFactory(Ai.a_2 reportProvider,
      Ai.a_2 featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  public static TokenReporterFactory create(Ai.a_2 reportProvider,
      Ai.a_2 featuresProvider) {
    return new TokenReporterFactory(reportProvider, featuresProvider);
  }

  public static TrackReporter newReporter(ReportingClient report, FeatureFlags features) {
    return new TrackReporter(report, features);
  }

  @Override
  public TrackReporter get() {
    // Both providers are read on each call. A value of another type throws ClassCastException.
    return newReporter((ReportingClient) reportProvider.get(), (FeatureFlags) featuresProvider.get());
  }
}
