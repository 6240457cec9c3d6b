/*
 * Dagger factory that wraps its single ReportingClient dependency in a new WebReporter on every
 * get() call.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.ReportingClient;

public final class WebReporterProvider implements dagger.internal.Factory {
 private final javax.inject.Provider reportingClientProvider;

 public WebReporterProvider(javax.inject.Provider reportingClientProvider) {
  this.reportingClientProvider = reportingClientProvider;
 }

 public static WebReporterProvider create(javax.inject.Provider reportingClientProvider) {
  return new WebReporterProvider(reportingClientProvider);
 }

 public static WebReporter newInstance(ReportingClient reportingClient) {
  return new WebReporter(reportingClient);
 }

 @Override
 public WebReporter get() {
  // The raw provider value is cast to ReportingClient here, so a wrong binding throws
  // ClassCastException.
  return newInstance((ReportingClient) this.reportingClientProvider.get());
 }
}
