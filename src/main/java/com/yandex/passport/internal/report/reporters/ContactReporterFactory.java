/*
 * Supplies ErrorReporter objects to dagger from a single ReportingClient provider, with no feature
 * flags involved.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.ReportingClient;

public final class ContactReporterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider reportProvider;

  public ContactReporterFactory(javax.inject.Provider reportProvider) {
    this.reportProvider = reportProvider;
  }

  public static ContactReporterFactory create(javax.inject.Provider reportProvider) {
    return new ContactReporterFactory(reportProvider);
  }

  /**
   * Builds the reporter from an already-resolved client.
   */
  public static ErrorReporter newReporter(ReportingClient report) {
    return new ErrorReporter(report);
  }

  /**
   * Resolves the provider on every call and returns a new reporter; a wrong type fails the cast.
   */
  @Override
  public ErrorReporter get() {
    return newReporter((ReportingClient) reportProvider.get());
  }
}
