package com.yandex.passport.internal.analytics

import io.appmetrica.analytics.IReporterYandex

/**
 * Sends the library's events with their parameters to the analytics reporter.
 */
class AnalyticsTracker(private val reporter: IReporterYandex) {

    fun trackEvent(eventType: AnalyticsTrackerEvent.EventType, params: Map<String, String>) {
        reporter.reportEvent(eventType.event, params)
    }
}
