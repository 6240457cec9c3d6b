/*
 * Dagger factory that builds a new ReportParamsForwarder around an EnvironmentReporter each time
 * get() is called.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.EnvironmentReporter;

public final class ReportParamsForwarderProvider implements dagger.internal.Factory {
 private final javax.inject.Provider environmentReporterProvider;

 public ReportParamsForwarderProvider(javax.inject.Provider environmentReporterProvider) {
  this.environmentReporterProvider = environmentReporterProvider;
 }

 public static ReportParamsForwarderProvider create(javax.inject.Provider environmentReporterProvider) {
  return new ReportParamsForwarderProvider(environmentReporterProvider);
 }

 /**
  * Takes a typed EnvironmentReporter and constructs the forwarder directly, without using the
  * stored provider.
  */
 public static ReportParamsForwarder newInstance(EnvironmentReporter environmentReporter) {
  return new ReportParamsForwarder(environmentReporter);
 }

 @Override
 public ReportParamsForwarder get() {
  // Casts the raw provider result; anything other than an EnvironmentReporter throws
  // ClassCastException.
  return newInstance((EnvironmentReporter) this.environmentReporterProvider.get());
 }
}
