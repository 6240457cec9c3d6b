package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.EnvironmentReporter;

/**
 * Builds a ReportParamsForwarder over an EnvironmentReporter, not a ReportingClient.
 */
public final class ReportParamsForwarderProvider implements oi.e_2 {
 private final Ai.a_2 environmentReporterProvider;

 public ReportParamsForwarderProvider(Ai.a_2 environmentReporterProvider) {
  this.environmentReporterProvider = environmentReporterProvider;
 }

 public static ReportParamsForwarderProvider create(Ai.a_2 environmentReporterProvider) {
  return new ReportParamsForwarderProvider(environmentReporterProvider);
 }

 public static ReportParamsForwarder newInstance(EnvironmentReporter environmentReporter) {
  return new ReportParamsForwarder(environmentReporter);
 }

 @Override
 public ReportParamsForwarder get() {
  // Creates a new forwarder on every call. The provider must yield an EnvironmentReporter.
  return newInstance((EnvironmentReporter) this.environmentReporterProvider.get());
 }
}
