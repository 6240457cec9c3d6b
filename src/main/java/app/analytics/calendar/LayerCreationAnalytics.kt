package app.analytics.calendar

import app.mapcall.MapSink
import app.visibility.EventVisibility

/**
 * Reports each step of the new-layer sheet to the sink. The event codes are fixed strings, so
 * renaming one splits that event's history in reports.
 */
class LayerCreationAnalytics(private val analytics: MapSink) : LayerCreationEvents {
    override fun onColorSelected(color: String) {
        analytics.send(
            eventCode = "layer_creation_color_selected",
            payload = mapOf("color" to color)
        )
    }

    override fun onOpenDurationBottomSheet() {
        analytics.send(eventCode = "layer_creation_open_duration_bottom_sheet")
    }

    override fun onDurationSelected(minutes: Int) {
        analytics.send(
            eventCode = "layer_creation_duration_select",
            payload = mapOf("minutes" to minutes)
        )
    }

    override fun onDurationSaved(minutes: Int) {
        analytics.send(
            eventCode = "layer_creation_duration_save",
            payload = mapOf("minutes" to minutes)
        )
    }

    override fun onCloseDurationBottomSheet() {
        analytics.send(eventCode = "layer_creation_close_duration_bottom_sheet")
    }

    override fun onVisibilitySelected(visibility: EventVisibility) {
        // This when has no else branch, so a new EventVisibility value stops the build here until
        // it gets a label. Keep the labels in step with AnalyticsMapper.
        val visibilityString = when (visibility) {
            EventVisibility.VISIBILITY_ALL -> "all"
            EventVisibility.VISIBILITY_PARTICIPANTS_ONLY -> "participants_only"
        }

        analytics.send(
            eventCode = "layer_creation_visibility_select",
            payload = mapOf("visibility" to visibilityString)
        )
    }

    /**
     * The flag is sent as the string "true" or "false", the same form every toggle event here
     * uses.
     */
    override fun onNotifyUnacceptedToggled(isEnabled: Boolean) {
        analytics.send(
            eventCode = "layer_creation_toggle_notify_unaccepted",
            payload = mapOf("value" to isEnabled.toString())
        )
    }

    override fun onUseDefaultToggled(isEnabled: Boolean) {
        analytics.send(
            eventCode = "layer_creation_toggle_use_default",
            payload = mapOf("value" to isEnabled.toString())
        )
    }

    /**
     * A draft has no id yet, so its settings come from draftToParams rather than layerToParams.
     */
    override fun onLayerSaved(layer: CreateUserLayer) {
        analytics.send(
            eventCode = "layer_creation_save",
            payload = mapOf("settings" to AnalyticsMapper.draftToParams(layer))
        )
    }

    override fun onShowEditCancelDialog() {
        analytics.send(eventCode = "layer_show_edit_cancel_alert_dialog")
    }

    override fun onHideEditCancelDialog() {
        analytics.send(eventCode = "layer_hide_edit_cancel_alert_dialog")
    }

    override fun onCloseBottomSheet() {
        analytics.send(eventCode = "close_new_layer_bottom_sheet")
    }
}
