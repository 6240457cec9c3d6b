package com.yandex.passport.internal.di.module;

import Ai.a_2;
import com.yandex.passport.internal.analytics.AnalyticsTracker;
import com.yandex.passport.internal.analytics.EventReporter;
import oi.e_2;
import oi.h_2;

/**
 * Supplies EventReporter, built from an AnalyticsTracker by
 * PassportAppModule.provideEventReporter.
 */
public final class AnalyticsReporterFactory implements e_2<EventReporter> {
  private final PassportAppModule module;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  public AnalyticsReporterFactory(PassportAppModule module,
      a_2<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Asks the tracker provider on every call. The factory keeps no reporter between calls.
   */
  @Override
  public EventReporter get() {
    return provideAnalyticsReporter(module, analyticsTrackerProvider.get());
  }

  public static AnalyticsReporterFactory create(PassportAppModule module,
      a_2<AnalyticsTracker> analyticsTrackerProvider) {
    return new AnalyticsReporterFactory(module, analyticsTrackerProvider);
  }

  /**
   * Static form for callers that already hold an AnalyticsTracker. It only forwards to the module.
   */
  public static EventReporter provideAnalyticsReporter(PassportAppModule instance,
      AnalyticsTracker analyticsTracker) {
    return h_2.d(instance.provideEventReporter(analyticsTracker));
  }
}
