package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.EventPath
import com.yandex.passport.internal.report.ReportParameter
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.logEvent
import com.yandex.passport.internal.report.logEventWithParams
import com.yandex.passport.internal.report.logEvents

internal abstract class BaseReporter(private val eventReporter: ReportingClient) {

    /**
     * Subclasses override this with a getter, so it is read on every report call and a flag change
     * applies to the next event.
     */
    protected open val enabled: Boolean = true

    protected fun reportMap(e: EventPath, params: Map<String, @JvmSuppressWildcards Any>) {
        if (!enabled) return
        eventReporter.logEventWithParams(e, params)
    }

    protected fun reportIterable(e: EventPath, params: Iterable<ReportParameter>) {
        if (!enabled) return
        eventReporter.logEvents(e, params)
    }

    /**
     * Goes through reportIterable, so the enabled check happens there.
     */
    protected fun reportVararg(e: EventPath, vararg params: ReportParameter) {
        reportIterable(e, params.asIterable())
    }

    protected fun reportEvent(e: EventPath, vararg params: ReportParameter) = reportVararg(e, *params)

    protected fun reportSimpleEvent(e: EventPath) = reportEmpty(e)

    protected fun reportUidEvent(e: EventPath, uid: Uid) {
        if (!enabled) return
        eventReporter.logEvent(e, UidParam(uid))
    }

    protected fun reportEmpty(e: EventPath) {
        if (!enabled) return
        eventReporter.logEvents(e, emptyList())
    }
}
