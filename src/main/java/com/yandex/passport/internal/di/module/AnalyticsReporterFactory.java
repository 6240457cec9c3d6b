/*
 * Turns an AnalyticsTracker into the EventReporter through PassportAppModule.provideEventReporter,
 * resolving the tracker on every get() call.
 */
package com.yandex.passport.internal.di.module;

import javax.inject.Provider;
import com.yandex.passport.internal.analytics.AnalyticsTracker;
import com.yandex.passport.internal.analytics.EventReporter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsReporterFactory implements Factory<EventReporter> {
  private final PassportAppModule module;

  /**
   * The single dependency; it is read each time get() runs, not once at construction.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public AnalyticsReporterFactory(PassportAppModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Resolves the tracker, then calls the static provideAnalyticsReporter, so both entry points
   * share one code path.
   */
  @Override
  public EventReporter get() {
    return provideAnalyticsReporter(module, analyticsTrackerProvider.get());
  }

  public static AnalyticsReporterFactory create(PassportAppModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new AnalyticsReporterFactory(module, analyticsTrackerProvider);
  }

  public static EventReporter provideAnalyticsReporter(PassportAppModule instance,
      AnalyticsTracker analyticsTracker) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEventReporter(analyticsTracker));
  }
}
