package com.yandex.passport.internal.analytics

import io.appmetrica.analytics.IReporterYandex
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Sends the library's events with their parameters to the analytics reporter. While enrichers
 * are attached, each adds its values to every event sent (the sign-in form's session hash).
 */
class AnalyticsTracker(private val reporter: IReporterYandex) {

    private val enrichers = CopyOnWriteArrayList<(MutableMap<String, String>) -> Unit>()

    fun trackEvent(eventType: AnalyticsTrackerEvent.EventType, params: Map<String, String>) {
        reporter.reportEvent(eventType.event, enrich(params))
    }

    fun reportEvent(name: String, params: Map<String, Any?>) {
        reporter.reportEvent(name, enrich(params))
    }

    /** An error event: its parameters carry the error's code, message and trace. */
    fun reportErrorEvent(name: String, params: Map<String, Any?>) {
        reporter.reportEvent(name, enrich(params))
    }

    fun addEnricher(enricher: (MutableMap<String, String>) -> Unit) {
        enrichers.add(enricher)
    }

    fun removeEnricher(enricher: (MutableMap<String, String>) -> Unit) {
        enrichers.remove(enricher)
    }

    private fun enrich(params: Map<String, Any?>): Map<String, Any?> {
        if (enrichers.isEmpty()) return params
        val added = HashMap<String, String>()
        enrichers.forEach { it(added) }
        return params + added
    }
}
