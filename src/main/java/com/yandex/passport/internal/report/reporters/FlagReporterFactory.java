package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.ReportingClient;

/**
 * Takes only a ReportingClient. StorageReporter gets no FeatureFlags.
 */
public final class FlagReporterFactory implements oi.e_2 {
  private final Ai.a_2 reportProvider;

  public FlagReporterFactory(Ai.a_2 reportProvider) {
    this.reportProvider = reportProvider;
  }

  public static FlagReporterFactory create(Ai.a_2 reportProvider) {
    return new FlagReporterFactory(reportProvider);
  }

  public static StorageReporter newReporter(ReportingClient report) {
    return new StorageReporter(report);
  }

  @Override
  public StorageReporter get() {
    // Each call builds a new reporter. A value of another type throws ClassCastException.
    return newReporter((ReportingClient) reportProvider.get());
  }
}
