/*
 * Supplies a TimedReport taken from an Availability.Loader rather than from the dependency
 * component. It calls getReport() again on every get().
 */
package com.yandex.passport.internal.ui.bouncer;

import com.yandex.passport.internal.report.TimedReport;

import dagger.internal.Factory;

public final class ReporterFromLoaderProvider implements Factory<TimedReport> {
  private final Availability.Loader loader;

  public ReporterFromLoaderProvider(Availability.Loader loader) {
    this.loader = loader;
  }

  public static ReporterFromLoaderProvider create(Availability.Loader loader) {
    return new ReporterFromLoaderProvider(loader);
  }

  /**
   * Throws a NullPointerException if the loader's getReport() returns null.
   */
  public static TimedReport provideReporterFromLoader(Availability.Loader loader) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(loader.getReport());
  }

  @Override
  public TimedReport get() {
    return provideReporterFromLoader(loader);
  }
}
