/*
 * Base for the feature reporters: every helper, directly or by delegation, checks isEnabled and
 * returns silently when it is false, then forwards the event to the ReportingClient extension
 * functions. Subclasses override isEnabled, usually with a feature-flag getter, and call these
 * helpers instead of the client.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.EventPath
import com.yandex.passport.internal.report.ReportParameter
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.logEvent
import com.yandex.passport.internal.report.logEventWithParams
import com.yandex.passport.internal.report.logEvents

abstract class BaseReporter(private val eventReporter: ReportingClient) {

    /**
     * Defaults to true, so a subclass that does not override it reports every event.
     */
    protected open val isEnabled: Boolean = true

    /**
     * JvmSuppressWildcards keeps the map's value type free of wildcards in the generated Java
     * signature.
     */
    protected fun reportMap(event: EventPath, params: Map<String, @JvmSuppressWildcards Any?>) {
        if (!isEnabled) return
        eventReporter.logEventWithParams(event, params)
    }

    protected fun reportIterable(event: EventPath, params: Iterable<ReportParameter>) {
        if (!isEnabled) return
        eventReporter.logEvents(event, params)
    }

    protected fun reportVararg(event: EventPath, vararg params: ReportParameter) {
        // No flag check is needed here because reportIterable performs it.
        reportIterable(event, params.asIterable())
    }

    protected fun reportEvent(event: EventPath, vararg params: ReportParameter) = reportVararg(event, *params)

    protected fun reportSimpleEvent(event: EventPath) = reportEmpty(event)

    protected fun reportUidEvent(event: EventPath, uid: Uid) {
        if (!isEnabled) return
        eventReporter.logEvent(event, UidParam(uid))
    }

    protected fun reportEmpty(event: EventPath) {
        if (!isEnabled) return
        eventReporter.logEvents(event, emptyList())
    }
}
