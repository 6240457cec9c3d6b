/*
 * Supplies StorageReporter objects to dagger, each built from the ReportingClient held by the
 * single stored provider.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.ReportingClient;

public final class FlagReporterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider reportProvider;

  public FlagReporterFactory(javax.inject.Provider reportProvider) {
    this.reportProvider = reportProvider;
  }

  public static FlagReporterFactory create(javax.inject.Provider reportProvider) {
    return new FlagReporterFactory(reportProvider);
  }

  /**
   * Builds the reporter from an already-resolved client.
   */
  public static StorageReporter newReporter(ReportingClient report) {
    return new StorageReporter(report);
  }

  /**
   * Resolves the provider on each call and returns a new reporter; a wrong type fails the cast.
   */
  @Override
  public StorageReporter get() {
    return newReporter((ReportingClient) reportProvider.get());
  }
}
