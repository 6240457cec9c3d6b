/*
 * Reports each user action in the new-layer bottom sheet as an event on the MapSink, along with
 * the final save. The actions are picking a color, setting the default duration, choosing
 * visibility, the toggles, the cancel dialog and closing the sheet. Most callbacks send one small
 * parameter map, but onLayerSaved nests the full draft built by AnalyticsMapper.draftToParams. No
 * state is kept between calls.
 */
package app.analytics.calendar

import app.mapcall.MapSink
import app.visibility.EventVisibility

class LayerCreationAnalytics(private val analytics: MapSink) : LayerCreationEvents {
    override fun onColorSelected(color: String) {
        analytics.send(
            "layer_creation_color_selected",
            mapOf("color" to color)
        )
    }

    override fun onOpenDurationBottomSheet() {
        analytics.send("layer_creation_open_duration_bottom_sheet")
    }

    /**
     * Selecting and saving a duration are separate events, so a duration that is picked and then
     * dismissed appears only as layer_creation_duration_select.
     */
    override fun onDurationSelected(minutes: Int) {
        analytics.send(
            "layer_creation_duration_select",
            mapOf("minutes" to minutes)
        )
    }

    override fun onDurationSaved(minutes: Int) {
        analytics.send(
            "layer_creation_duration_save",
            mapOf("minutes" to minutes)
        )
    }

    override fun onCloseDurationBottomSheet() {
        analytics.send("layer_creation_close_duration_bottom_sheet")
    }

    override fun onVisibilitySelected(visibility: EventVisibility) {
        // Uses the same "all" and "participants_only" labels as AnalyticsMapper, so selections can
        // be matched with saved settings. A new EventVisibility value will not compile until it is
        // added here.
        val visibilityString = when (visibility) {
            EventVisibility.VISIBILITY_ALL -> "all"
            EventVisibility.VISIBILITY_PARTICIPANTS_ONLY -> "participants_only"
        }

        analytics.send(
            "layer_creation_visibility_select",
            mapOf("visibility" to visibilityString)
        )
    }

    /**
     * The toggle state is sent as the string "true" or "false", like the mapper's boolean fields.
     */
    override fun onNotifyUnacceptedToggled(isEnabled: Boolean) {
        analytics.send(
            "layer_creation_toggle_notify_unaccepted",
            mapOf("value" to isEnabled.toString())
        )
    }

    override fun onUseDefaultToggled(isEnabled: Boolean) {
        analytics.send(
            "layer_creation_toggle_use_default",
            mapOf("value" to isEnabled.toString())
        )
    }

    override fun onLayerSaved(layer: CreateUserLayer) {
        analytics.send(
            "layer_creation_save",
            mapOf("settings" to AnalyticsMapper.draftToParams(layer))
        )
    }

    override fun onShowEditCancelDialog() {
        analytics.send("layer_show_edit_cancel_alert_dialog")
    }

    override fun onHideEditCancelDialog() {
        analytics.send("layer_hide_edit_cancel_alert_dialog")
    }

    override fun onCloseBottomSheet() {
        analytics.send("close_new_layer_bottom_sheet")
    }
}
