/*
 * Describes uncaught crashes as reports that become either a name-and-params event or an
 * AppMetrica RTM error event. Both forms carry the stack trace. The event name includes at most 50
 * characters of the exception message, or unknown when there is no message.
 */
package com.yandex.passport.internal.report

import android.content.Context
import io.appmetrica.analytics.RtmErrorEvent
import org.json.JSONObject

sealed class ErrorReport private constructor(
    private val throwable: Throwable?,
    private val name: String,
    private val params: Map<String, Any?> = emptyMap()
) {
    companion object

    fun toRtmErrorEvent(context: Context, additionalParams: Map<String, Any?>): RtmErrorEvent {
        val builder = RtmErrorEvent.newBuilder(name)
            .withVersion("7.47.0")
            .withAdditional(JSONObject(this.params + additionalParams).toString())
            .withSource(context.packageName)
        return builder.withStacktrace(throwable?.stackTraceToString()).build()
    }

    fun toNameAndParams(): Pair<String, Map<String, Any?>> {
        // A missing throwable is sent as the literal text null rather than left out.
        val throwableString = throwable?.stackTraceToString() ?: "null"
        return Pair(name, params + mapOf("throwable" to throwableString))
    }

    data class CrashUncaught(
        val exception: Throwable?
    ) : ErrorReport(exception, "passport.crash.uncaught: ${exception?.message?.take(50) ?: "unknown"}")

    data class HostCrashUncaught(
        private val exception: Throwable?
    ) : ErrorReport(exception, "host.crash.uncaught: ${exception?.message?.take(50) ?: "unknown"}")
}
