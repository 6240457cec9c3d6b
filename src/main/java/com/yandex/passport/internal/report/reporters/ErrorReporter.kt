/*
 * Reports config loading outcomes as ConfigEvent events. An error carries the throwable both as
 * itself and as its message, while the other two methods send events with no parameters.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.report.ConfigEvent
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.ThrowableMessageParam
import com.yandex.passport.internal.report.ThrowableParam

/**
 * Does not override isEnabled, so it keeps whatever BaseReporter defines.
 */
internal class ErrorReporter(eventReporter: ReportingClient) : BaseReporter(eventReporter) {
    fun reportError(error: Throwable) {
        reportVararg(ConfigEvent.LoadingError.INSTANCE, ThrowableParam(error), ThrowableMessageParam(error))
    }

    fun reportCancelled() {
        reportEmpty(ConfigEvent.LoadingStart.INSTANCE)
    }

    fun reportSuccess() {
        reportEmpty(ConfigEvent.LoadingSuccess.INSTANCE)
    }
}
