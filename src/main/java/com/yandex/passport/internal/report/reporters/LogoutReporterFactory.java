/*
 * Supplies TrackEventReporter objects to dagger from one ReportingClient provider, with no feature
 * flags.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.ReportingClient;

public final class LogoutReporterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider reportProvider;

  public LogoutReporterFactory(javax.inject.Provider reportProvider) {
    this.reportProvider = reportProvider;
  }

  public static LogoutReporterFactory create(javax.inject.Provider reportProvider) {
    return new LogoutReporterFactory(reportProvider);
  }

  /**
   * Constructs the reporter from a client that is already resolved.
   */
  public static TrackEventReporter newReporter(ReportingClient report) {
    return new TrackEventReporter(report);
  }

  /**
   * Looks up the provider on every call and returns a new reporter; a wrong type fails the cast.
   */
  @Override
  public TrackEventReporter get() {
    return newReporter((ReportingClient) reportProvider.get());
  }
}
