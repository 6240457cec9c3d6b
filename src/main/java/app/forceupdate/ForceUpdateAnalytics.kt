/*
 * Sends the force-update gate's events to an Analytics reporter: check, check failure, screen
 * view, button click and dismissal. Each is a fixed event name with a map of parameters. A null
 * reporter makes every call a no-op.
 */
package app.forceupdate

import app.analytics.Analytics
import forceUpdate.analytics.CheckTrigger
import forceUpdate.analytics.UpdateSeverity

/**
 * The force-update gate's events; with no reporter they go nowhere.
 */
class ForceUpdateAnalytics(private val reporter: Analytics?) {

    /**
     * The trigger's value is sent, not the trigger itself, next to the running app version.
     */
    fun reportCheckTriggered(trigger: CheckTrigger, appVersion: String) {
        reporter?.reportEvent(
            "force_update_check",
            mapOf("trigger" to trigger.value, "app_version" to appVersion),
        )
    }

    /**
     * Goes to reportError rather than reportEvent, so the throwable travels with the message.
     */
    fun reportCheckFailed(errorMessage: String, throwable: Throwable) {
        reporter?.reportError("force_update_check_failed", errorMessage, throwable)
    }

    fun reportScreenView(severity: UpdateSeverity, appVersion: String, targetVersion: String) {
        reporter?.reportEvent(
            "force_update_screen_view",
            mapOf(
                "severity" to severity.value,
                "app_version" to appVersion,
                "target_version" to targetVersion,
            ),
        )
    }

    fun reportButtonClick(appVersion: String) {
        reporter?.reportEvent("force_update_button_click", mapOf("app_version" to appVersion))
    }

    /**
     * Sent under the same app_version key the other events use.
     */
    fun reportDismissed(versionString: String) {
        reporter?.reportEvent("force_update_dismissed", mapOf("app_version" to versionString))
    }
}
