/*
 * Supplies AnnouncementReporter objects to dagger, building each from a ReportingClient and
 * FeatureFlags that the two stored providers resolve at get time.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportingClient;

public final class SessionReporterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider reportProvider;

  private final javax.inject.Provider featuresProvider;

  public SessionReporterFactory(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  public static SessionReporterFactory create(javax.inject.Provider reportProvider,
      javax.inject.Provider featuresProvider) {
    return new SessionReporterFactory(reportProvider, featuresProvider);
  }

  /**
   * Constructs the reporter from already-resolved dependencies, so callers holding plain instances
   * need no providers.
   */
  public static AnnouncementReporter newReporter(ReportingClient report, FeatureFlags features) {
    return new AnnouncementReporter(report, features);
  }

  /**
   * Resolves report then features on every call and returns a new AnnouncementReporter; a provider
   * yielding the wrong type fails the cast with ClassCastException.
   */
  @Override
  public AnnouncementReporter get() {
    return newReporter((ReportingClient) reportProvider.get(), (FeatureFlags) featuresProvider.get());
  }
}
