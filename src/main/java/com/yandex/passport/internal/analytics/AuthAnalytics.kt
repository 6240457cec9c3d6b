/*
 * Turns each step of an authorization flow into an analytics event. Every public method picks an
 * event type from AuthEventGroup.AuthEvents and passes it to the shared tracker through report,
 * with zero to two string parameters.
 */
package com.yandex.passport.internal.analytics

import android.util.Log
import com.yandex.passport.internal.analytics.AnalyticsEvents.AuthEventGroup
import com.yandex.passport.internal.analytics.AnalyticsEvents.EventType

internal class AuthAnalytics(private val tracker: AnalyticsTracker) {

    /**
     * Builds the parameter map from the pairs in the order given. With no pairs the event is sent
     * with an empty map, and a repeated key would keep only its last value.
     */
    private fun report(type: EventType, vararg values: Pair<String, String>) {
        tracker.trackEvent(type, mapOf(*values))
    }

    fun reportStarted() = report(AuthEventGroup.AuthEvents.started())

    /**
     * A null status is sent as the literal text "null", so the status parameter is always present.
     */
    fun reportStatus(status: String?) =
        report(AuthEventGroup.AuthEvents.status(), "status" to (status ?: "null"))

    fun reportRequestCode(requestCode: Int) =
        report(AuthEventGroup.AuthEvents.requestCode(), "request_code" to requestCode.toString())

    fun reportError(error: Throwable) =
        report(AuthEventGroup.AuthEvents.error(), "error" to Log.getStackTraceString(error))

    fun reportCancelled() = report(AuthEventGroup.AuthEvents.cancelled())

    fun reportFinished() = report(AuthEventGroup.AuthEvents.finished())

    fun reportRetry() = report(AuthEventGroup.AuthEvents.retry())

    fun reportStatusChange(status: String) =
        report(AuthEventGroup.AuthEvents.statusChange(), "status" to status)

    /**
     * A null clientId becomes "null" in the same way.
     */
    fun reportApplicationClient(applicationName: String, clientId: String?) = report(
        AuthEventGroup.AuthEvents.applicationClient(),
        "application_name" to applicationName,
        "client_id" to (clientId ?: "null"),
    )
}
