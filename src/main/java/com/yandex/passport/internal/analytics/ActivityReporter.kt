/*
 * Turns activity lifecycle steps, intent flags, target package lookups and activity-not-found
 * failures into analytics events. Each public method picks an ActivityEvent type and builds string
 * key-value pairs, mostly the activity's task id. It hands them to the private report, which packs
 * the pairs into a map for the shared tracker. The tracker is the only state kept, so calls can
 * come in any order.
 */
package com.yandex.passport.internal.analytics

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log

class ActivityReporter(private val tracker: AnalyticsTracker) {

    fun reportActivityNotFound(e: ActivityNotFoundException) {
        // The stack trace is flattened to text so that every value in the event map stays a
        // String.
        report(AnalyticsTrackerEvent.ActivityEvent.NOT_FOUND, "error" to Log.getStackTraceString(e))
    }

    fun reportTargetPackage(activity: Activity, targetPackage: String?) {
        // A null target package is sent as the literal text "null", so the target_package_name key
        // is always present.
        report(
            AnalyticsTrackerEvent.ActivityEvent.TARGET_PACKAGE,
            "target_package_name" to (targetPackage ?: "null"),
            "task_id" to activity.taskId.toString()
        )
    }

    fun reportActivityCreated(activity: Activity) {
        report(AnalyticsTrackerEvent.ActivityEvent.CREATED, "task_id" to activity.taskId.toString())
    }

    fun reportActivityResumed(activity: Activity) {
        report(AnalyticsTrackerEvent.ActivityEvent.RESUMED, "task_id" to activity.taskId.toString())
    }

    fun reportActivityPaused(activity: Activity) {
        report(AnalyticsTrackerEvent.ActivityEvent.PAUSED, "task_id" to activity.taskId.toString())
    }

    fun reportActivityStopped(activity: Activity) {
        report(AnalyticsTrackerEvent.ActivityEvent.STOPPED, "task_id" to activity.taskId.toString())
    }

    fun reportIntentFlags(activity: Activity, intent: Intent) {
        // Flags are sent as a decimal integer, e.g. FLAG_ACTIVITY_NEW_TASK (0x10000000) appears as
        // "268435456".
        report(AnalyticsTrackerEvent.ActivityEvent.INTENT_FLAGS, "flags" to intent.flags.toString(), "task_id" to activity.taskId.toString())
    }

    fun reportActivityDestroyed(activity: Activity) {
        report(AnalyticsTrackerEvent.ActivityEvent.DESTROYED, "task_id" to activity.taskId.toString())
    }

    private fun report(eventType: AnalyticsTrackerEvent.EventType, vararg keyValues: Pair<String, String>) {
        // If two pairs share a key, mapOf keeps the later value.
        tracker.trackEvent(eventType, mapOf(*keyValues))
    }
}
