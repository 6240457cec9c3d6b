/*
 * Gates event sending on a feature flag and turns EventData into the flat name-to-value map that
 * EventReporter takes.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.features.FeatureFlags

class ReportingClient internal constructor(
    private val reporter: EventReporter,
    private val commonParamsProvider: SessionParamsProvider,
    private val feature: FeatureFlags
) {
    private fun buildParams(eventData: EventData): Map<String, Any> =
        (eventData.params + commonParamsProvider.getParams()).associate { it.name to it.value }

    fun reportEvent(eventData: EventData) {
        if (!feature.enabled) return
        reporter.reportEvent(eventData.event.toString(), buildParams(eventData))
    }

    fun reportEventWithParams(eventData: EventData, params: Map<String, Any?>) {
        if (!feature.enabled) return
        reporter.reportEvent(eventData.event.toString(), params)
    }
}
