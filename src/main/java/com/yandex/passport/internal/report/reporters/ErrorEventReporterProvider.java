/*
 * Dagger factory that builds a fresh ErrorEventReporter around its single ReportingClient
 * dependency on every get() call.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.ReportingClient;

public final class ErrorEventReporterProvider implements dagger.internal.Factory {
 private final javax.inject.Provider reportingClientProvider;

 public ErrorEventReporterProvider(javax.inject.Provider reportingClientProvider) {
  this.reportingClientProvider = reportingClientProvider;
 }

 public static ErrorEventReporterProvider create(javax.inject.Provider reportingClientProvider) {
  return new ErrorEventReporterProvider(reportingClientProvider);
 }

 public static ErrorEventReporter newInstance(ReportingClient reportingClient) {
  return new ErrorEventReporter(reportingClient);
 }

 @Override
 public ErrorEventReporter get() {
  // The raw provider result is cast at runtime, so a misbound provider fails here with
  // ClassCastException.
  return newInstance((ReportingClient) this.reportingClientProvider.get());
 }
}
