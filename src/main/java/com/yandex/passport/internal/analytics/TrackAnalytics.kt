/*
 * Reports the lifecycle of a track (started, pending, skipped, retry, success, failure, cancelled,
 * completed) as analytics events. Each event carries the track id formatted through trackIdString,
 * and failure events also carry the error code and stack trace.
 */
package com.yandex.passport.internal.analytics

import android.util.Log
import com.yandex.passport.internal.analytics.AnalyticsEvents.EventType
import com.yandex.passport.internal.analytics.AnalyticsEvents.TrackEvents
import com.yandex.passport.internal.entities.TrackId
import com.yandex.passport.internal.ui.DomikError
import com.yandex.passport.internal.util.TrackIdFormatter

internal class TrackAnalytics(private val tracker: AnalyticsTracker) {

    /**
     * When the formatter returns null for the id value, the literal text "null" is sent, so
     * track_id is present on every event.
     */
    private fun trackIdString(trackId: TrackId): String {
        return TrackIdFormatter.format(trackId.value) ?: "null"
    }

    private fun report(type: EventType, vararg values: Pair<String, String>) {
        tracker.trackEvent(type, mapOf(*values))
    }

    fun reportStarted(trackId: TrackId) = report(TrackEvents.started(), "track_id" to trackIdString(trackId))

    fun reportSuccess(trackId: TrackId) = report(TrackEvents.success(), "track_id" to trackIdString(trackId))

    /**
     * Sends three parameters: the formatted track id, the DomikError's error code under message,
     * and the stack trace of its exception under error.
     */
    fun reportFailure(trackId: TrackId, error: DomikError) = report(
        TrackEvents.failure(),
        "track_id" to trackIdString(trackId),
        "message" to error.errorCode,
        "error" to Log.getStackTraceString(error.exception),
    )

    fun reportCancelled(trackId: TrackId) = report(TrackEvents.cancelled(), "track_id" to trackIdString(trackId))

    fun reportCompleted(trackId: TrackId) = report(TrackEvents.completed(), "track_id" to trackIdString(trackId))

    fun reportPending(trackId: TrackId) = report(TrackEvents.pending(), "track_id" to trackIdString(trackId))

    fun reportSkipped(trackId: TrackId) = report(TrackEvents.skipped(), "track_id" to trackIdString(trackId))

    fun reportRetry(trackId: TrackId) = report(TrackEvents.retry(), "track_id" to trackIdString(trackId))
}
