/*
 * Forwards sloth results, errors and events to EventReporter, each only while the feature flag is
 * on. The flag is read on every call, so toggling it takes effect without rebuilding the delegate.
 */
package com.yandex.passport.internal.sloth

import android.util.Log
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.sloth.SlothEvent2
import com.yandex.passport.sloth.dependencies.ResultReporter
import java.io.IOException

internal class ReportDelegate(
    private val reporter: EventReporter,
    private val reportingFeature: FeatureFlags
) : ResultReporter {

    private val isReportingEnabled: Boolean
        get() = reportingFeature.enabled

    override fun reportResult(identifier: String, params: MutableMap<Any?, Any?>) {
        if (!isReportingEnabled) return
        reporter.reportEvent(identifier, params as Map<String, Any>)
    }

    override fun reportError(throwable: Throwable) {
        if (!isReportingEnabled) return

        val params = mutableMapOf<String, Any>()
        // Network errors are reported without a stack trace.
        if (throwable !is IOException) {
            params["error"] = Log.getStackTraceString(throwable)
        }
        // A null message becomes an empty string, so "message" is always present in the error
        // report.
        params["message"] = throwable.message.orEmpty()
        reporter.reportEvent("show_unknown_error", params)
    }

    override fun reportEvent(event: SlothEvent2) {
        if (!isReportingEnabled) return
        // Event names are built by prefixing the type value; a type value "x" is reported as
        // "sloth.reportWebAmEvent.x".
        reporter.reportEvent(
            "sloth.reportWebAmEvent." + event.type.value,
            event.params
        )
    }
}
