/*
 * Forwards error results to analytics. Each onResult call logs the error name, its info formatted
 * with the current user id, and the throwable.
 */
package calendar.analytics

import analytics.Analytics
import app.api.ErrorAnalyticsInfo
import app.api.ResultListener
import app.api.formatErrorInfo
import kotlinx.coroutines.flow.StateFlow

class ErrorAnalyticsReporter(
    private val analytics: Analytics,
    private val uid: StateFlow<Long?>,
) : ResultListener {
    override fun onResult(errorAnalyticsInfo: ErrorAnalyticsInfo) {
        // uid.value is read at report time and may be null.
        analytics.logError(errorAnalyticsInfo.name,
            errorAnalyticsInfo.formatErrorInfo(uid.value),
            errorAnalyticsInfo.throwable)
    }
}
