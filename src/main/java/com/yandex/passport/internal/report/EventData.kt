/*
 * Holds an event path and its parameter list. It is created either empty through create or through
 * Builder.
 */
package com.yandex.passport.internal.report

open class EventData private constructor(
    val event: EventPath,
    val params: List<ReportParameter>
) : Iterable<ReportParameter> {
    companion object {
        fun create(event: EventPath): EventData {
            return EventData(
                event = event,
                params = emptyList()
            )
        }
    }

    override fun iterator(): Iterator<ReportParameter> {
        return params.iterator()
    }

    class Builder(private val event: EventPath) {
        private val params: MutableList<ReportParameter> = mutableListOf()

        fun build(): EventData {
            // Disabled parameters are dropped only here, at build time. So isEnabled is read when
            // build runs, not when a parameter is added.
            return EventData(event, params = params.filter { param -> param.isEnabled })
        }

        fun addParam(param: ReportParameter) {
            params.add(param)
        }
    }
}
