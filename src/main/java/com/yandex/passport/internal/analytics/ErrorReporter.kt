/*
 * Sends any backend error to the analytics tracker as a single error event whose only parameter
 * holds the full stack trace text.
 */
package com.yandex.passport.internal.analytics

import android.util.Log
import com.yandex.passport.internal.analytics.AnalyticsEvents.ErrorEventGroup.ErrorEvents
import androidx.collection.ArrayMap

internal class ErrorReporter(private val analyticsTracker: AnalyticsTracker) : BackendReporter {
    override fun reportError(e: Throwable) {
        val params: MutableMap<String, String> = ArrayMap()
        params.put("error", Log.getStackTraceString(e))
        analyticsTracker.trackEvent(ErrorEvents.error(), params)
    }
}
