/*
 * Sends account-change and error events to the analytics tracker, attaching the uid as a decimal
 * string or an error's stack trace as text, while the simple event carries no extra data.
 */
package com.yandex.passport.internal.analytics

import android.util.Log

class UserEventReporter(private val tracker: AnalyticsTracker) {

    fun reportSimpleEvent() {
        report(AnalyticsTrackerEvent.UserEvent.SIMPLE)
    }

    fun reportUidAdded(uid: Long) {
        report(AnalyticsTrackerEvent.UserEvent.UID_ADDED, "uid" to uid.toString())
    }

    fun reportUidRemoved(uid: Long) {
        report(AnalyticsTrackerEvent.UserEvent.UID_REMOVED, "uid" to uid.toString())
    }

    fun reportUidUpdated(uid: Long) {
        report(AnalyticsTrackerEvent.UserEvent.UID_UPDATED, "uid" to uid.toString())
    }

    fun reportError(e: Exception) {
        report(AnalyticsTrackerEvent.UserEvent.ERROR, "error" to Log.getStackTraceString(e))
    }

    private fun report(eventType: AnalyticsTrackerEvent.EventType, vararg keyValues: Pair<String, String>) {
        // With no pairs, as from reportSimpleEvent, mapOf() yields an empty map.
        tracker.trackEvent(eventType, mapOf(*keyValues))
    }
}
