package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.ReportingClient;

/**
 * Builds an ErrorEventReporter. Unlike most reporters here, it takes no FeatureFlags.
 */
public final class ErrorEventReporterProvider implements oi.e_2 {
 private final Ai.a_2 reportingClientProvider;

 public ErrorEventReporterProvider(Ai.a_2 reportingClientProvider) {
  this.reportingClientProvider = reportingClientProvider;
 }

 public static ErrorEventReporterProvider create(Ai.a_2 reportingClientProvider) {
  return new ErrorEventReporterProvider(reportingClientProvider);
 }

 public static ErrorEventReporter newInstance(ReportingClient reportingClient) {
  return new ErrorEventReporter(reportingClient);
 }

 @Override
 public ErrorEventReporter get() {
  // Creates a new reporter per call around the provided client.
  return newInstance((ReportingClient) this.reportingClientProvider.get());
 }
}
