package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.ReportingClient;

/**
 * Takes only a ReportingClient. TrackEventReporter gets no FeatureFlags.
 */
public final class LogoutReporterFactory implements oi.e_2 {
  private final Ai.a_2 reportProvider;

  public LogoutReporterFactory(Ai.a_2 reportProvider) {
    this.reportProvider = reportProvider;
  }

  public static LogoutReporterFactory create(Ai.a_2 reportProvider) {
    return new LogoutReporterFactory(reportProvider);
  }

  public static TrackEventReporter newReporter(ReportingClient report) {
    return new TrackEventReporter(report);
  }

  @Override
  public TrackEventReporter get() {
    // Each call builds a new reporter. A value of another type throws ClassCastException.
    return newReporter((ReportingClient) reportProvider.get());
  }
}
