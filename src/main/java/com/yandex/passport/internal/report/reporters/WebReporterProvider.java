package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.ReportingClient;

/**
 * Builds a WebReporter. It takes only a ReportingClient, with no FeatureFlags.
 */
public final class WebReporterProvider implements oi.e_2 {
 private final Ai.a_2 reportingClientProvider;

 public WebReporterProvider(Ai.a_2 reportingClientProvider) {
  this.reportingClientProvider = reportingClientProvider;
 }

 public static WebReporterProvider create(Ai.a_2 reportingClientProvider) {
  return new WebReporterProvider(reportingClientProvider);
 }

 public static WebReporter newInstance(ReportingClient reportingClient) {
  return new WebReporter(reportingClient);
 }

 @Override
 public WebReporter get() {
  // Creates a new reporter per call around the provided client.
  return newInstance((ReportingClient) this.reportingClientProvider.get());
 }
}
