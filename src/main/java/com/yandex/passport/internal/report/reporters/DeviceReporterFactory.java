/*
 * Supplies BadgesReporter objects to dagger, each built from the ReportingClient that the one
 * stored provider returns.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.ReportingClient;

public final class DeviceReporterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider reportProvider;

  public DeviceReporterFactory(javax.inject.Provider reportProvider) {
    this.reportProvider = reportProvider;
  }

  public static DeviceReporterFactory create(javax.inject.Provider reportProvider) {
    return new DeviceReporterFactory(reportProvider);
  }

  /**
   * Constructs the reporter from a client already in hand.
   */
  public static BadgesReporter newReporter(ReportingClient report) {
    return new BadgesReporter(report);
  }

  /**
   * Each call looks up the provider again and returns a new reporter; a wrong type fails the cast.
   */
  @Override
  public BadgesReporter get() {
    return newReporter((ReportingClient) reportProvider.get());
  }
}
