package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

/**
 * Every get() builds a new AnnouncementReporter from a ReportingClient and FeatureFlags. This
 * class keeps no reporter.
 */
public final class SessionReporterFactory implements oi.e_2 {
  private final Ai.a_2 reportProvider;

  private final Ai.a_2 featuresProvider;

  public SessionReporterFactory(Ai.a_2 reportProvider,
      Ai.a_2 featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  public static SessionReporterFactory create(Ai.a_2 reportProvider,
      Ai.a_2 featuresProvider) {
    return new SessionReporterFactory(reportProvider, featuresProvider);
  }

  public static AnnouncementReporter newReporter(ReportingClient report, FeatureFlags features) {
    return new AnnouncementReporter(report, features);
  }

  @Override
  public AnnouncementReporter get() {
    // Both providers are read on each call. A value of another type fails its cast with
    // ClassCastException.
    return newReporter((ReportingClient) reportProvider.get(), (FeatureFlags) featuresProvider.get());
  }
}
