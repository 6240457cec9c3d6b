/*
 * Extensions on ReportingClient that wrap one or several parameters in a new EventData and report
 * it.
 */
package com.yandex.passport.internal.report

fun ReportingClient.logEvent(event: EventPath, param: ReportParameter) {
    val eventBuilder = EventData.Builder(event)
    eventBuilder.addParam(param)
    reportEvent(eventBuilder.build())
}

fun ReportingClient.logEvents(event: EventPath, params: Iterable<ReportParameter>) {
    val eventBuilder = EventData.Builder(event)
    params.forEach(eventBuilder::addParam)
    reportEvent(eventBuilder.build())
}

/**
 * Skips the builder: the given map is sent unchanged, without session parameters.
 */
fun ReportingClient.logEventWithParams(event: EventPath, params: Map<String, Any?>) =
    reportEventWithParams(EventData.create(event), params)
