/*
 * Forwards each background-update, task and silent-push callback to the MapSink as a fixed-name
 * event. Only the error message and the registration flag are attached, each as a one-entry
 * parameter map.
 */
package app.analytics.background

import app.mapcall.MapSink

class BackgroundAnalyticsReporter(
    private val analytics: MapSink
) : BackgroundAnalyticsSink {

    override fun onUpdateCompleted() = analytics.send("background_update_complite")

    override fun onUpdateError(errorMessage: String) = analytics.send("background_update_error", mapOf("errorMessage" to errorMessage))

    override fun onUpdateStarted() = analytics.send("background_update_start")

    override fun onTasksRegistered(isRegistered: Boolean) = analytics.send("background_tasks_registered", mapOf("isRegistered" to isRegistered))

    override fun onTaskStarted() = analytics.send("background_task_start")

    override fun onSilentPushReceived() = analytics.send("silent_push_received")

}
