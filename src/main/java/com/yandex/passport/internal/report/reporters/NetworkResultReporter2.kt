/*
 * Reports backend outcomes. An API error result becomes a BackendErrorEvent with request id, error
 * and description. A Kotlin Result becomes a caller-chosen event, sent with or without its
 * throwable. isEnabled follows a feature flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.BackendEvent
import com.yandex.passport.internal.report.ErrorParam
import com.yandex.passport.internal.report.EventPath
import com.yandex.passport.internal.report.ReasonParam
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.RequestIdParam
import com.yandex.passport.internal.report.ThrowableParam

internal class NetworkResultReporter2(
    eventReporter: ReportingClient,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    /**
     * runCatching wraps the whole body, so an exception from toResponse or from reporting comes
     * back as a failed Result instead of propagating. A result that is not an error sends nothing
     * and returns success. A null request id or description is sent as an empty string.
     */
    fun reportNetworkResult(result: ApiResult<*, *>): Result<Unit> = runCatching {
        if (result is ApiResult.ErrorResult<*>) {
            val errorResponse = result.errorResponse.toResponse()
            reportEvent(
                event = BackendEvent.BackendErrorEvent.instance,
                RequestIdParam(errorResponse.requestId.orEmpty()),
                ErrorParam(errorResponse.error),
                ReasonParam(errorResponse.description.orEmpty())
            )
        }
    }

    fun reportResultEvent(result: Result<*>, event: EventPath) {
        // Exactly one branch runs: a success sends the bare event, and a failure sends the same
        // event with its exception.
        if (result.isSuccess) reportSimpleEvent(event)
        result.exceptionOrNull()?.let { reportEvent(event, ThrowableParam(it)) }
    }

    override val isEnabled: Boolean
        get() = feature.isNetworkResultReportingEnabled()
}
