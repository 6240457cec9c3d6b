/*
 * Sends a map of recent events, all events and extra tags as one StandalonePerf event. isEnabled
 * is read from a feature flag each time it is accessed.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.StandaloneEvent

internal class LastEventsReporter(
    eventReporter: ReportingClient,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    fun reportLastEvents(lastEvents: Map<String, Any?>, allEvents: List<Any?>, tags: Map<String, Any?>) {
        // The tags are added after the two fixed keys, so a tag with either of those names
        // replaces the fixed value.
        reportMap(
            StandaloneEvent.StandalonePerf.INSTANCE,
            mapOf(
                "last_events" to lastEvents,
                "all_events" to allEvents
            ) + tags
        )
    }

    override val isEnabled: Boolean
        get() = feature.isLastEventsReportingEnabled()
}
