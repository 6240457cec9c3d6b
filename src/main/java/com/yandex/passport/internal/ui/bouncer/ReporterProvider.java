/*
 * Supplies the component's time tracker as a TimedReport. It is fetched through getTimeTracker()
 * on each get() and checked for null.
 */
package com.yandex.passport.internal.ui.bouncer;

import com.yandex.passport.internal.report.TimedReport;

import dagger.internal.Factory;

public final class ReporterProvider implements Factory<TimedReport> {
  private final BouncerDependencies2 component;

  public ReporterProvider(BouncerDependencies2 component) {
    this.component = component;
  }

  public static ReporterProvider create(BouncerDependencies2 component) {
    return new ReporterProvider(component);
  }

  /**
   * A null from getTimeTracker() makes checkNotNullFromProvides throw instead of injecting null.
   */
  public static TimedReport provideReporter(BouncerDependencies2 component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getTimeTracker());
  }

  @Override
  public TimedReport get() {
    return provideReporter(component);
  }
}
