/*
 * Turns diary outcomes into analytics events through BaseReporter.reportVararg. Each method picks
 * a DearDiaryEvent and attaches matching parameters: database errors carry the throwable and the
 * acting DiaryAction, method and parameter results carry names and counts, and uploads carry only
 * a count.
 */
package com.yandex.passport.internal.report.diary

import com.yandex.passport.internal.report.CountParameter
import com.yandex.passport.internal.report.DearDiaryEvent
import com.yandex.passport.internal.report.FromParam
import com.yandex.passport.internal.report.GenericParam
import com.yandex.passport.internal.report.MethodNameParam
import com.yandex.passport.internal.report.ParamNameParam
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.reporters.BaseReporter

internal class MethodDiaryReporter(eventReporter: ReportingClient) : BaseReporter(eventReporter) {
    fun reportError(throwable: Throwable, method: DiaryAction) = reportVararg(
        DearDiaryEvent.DbErrorEvent,
        ThrowableParam(throwable),
        FromParam(method.value)
    )

    fun reportMethodResult(methodName: String, count: Int) = reportVararg(
        DearDiaryEvent.MethodsEvent.MethodEvent(methodName),
        MethodNameParam(methodName),
        CountParameter(count)
    )

    /**
     * The event is nested by parameter name and then by value, so each distinct value gets its own
     * event, and the value is also sent as a GenericParam.
     */
    fun reportParam(paramName: String, paramValue: String, methodName: String, count: Int) = reportVararg(
        DearDiaryEvent.ParamsEvent.ParamEvent(paramName).NestedParamEvent(paramValue),
        MethodNameParam(methodName),
        ParamNameParam(paramName),
        GenericParam(paramValue),
        CountParameter(count)
    )

    fun reportCode(count: Int) = reportVararg(DearDiaryEvent.UploadEvent, CountParameter(count))
}
