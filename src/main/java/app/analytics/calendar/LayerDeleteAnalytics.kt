/*
 * Reports the layer deletion sheet as events on the MapSink: opening it, the cancel dialog, the
 * move-events toggle, picking a target layer and the final deletion. Layers are sent as full
 * parameter maps built by AnalyticsMapper.layerToParams.
 */
package app.analytics.calendar

import app.mapcall.MapSink
import calendar.layer.UserLayer

class LayerDeleteAnalytics(private val analytics: MapSink) : DeleteLayerBottomSheetReportUseCase {

    override fun onDeleteSheetOpened(layer: UserLayer) {
        analytics.send(
            "layer_delete_open_bottom_sheet",
            mapOf(
                "layer" to AnalyticsMapper.layerToParams(layer),
            )
        )
    }

    override fun onShowCancelDialog() {
        analytics.send("layer_delete_show_cancel_alert_dialog")
    }

    override fun onHideCancelDialog() {
        analytics.send("layer_delete_hide_cancel_alert_dialog")
    }

    /**
     * moved_events_to_layer holds the target layer's map, or the string "layer_not_selected" when
     * anotherLayer is null. Consumers therefore see two value types under one key.
     */
    override fun onLayerDeleted(layer: UserLayer, anotherLayer: UserLayer?) {
        val movedEventsToLayer = anotherLayer?.let { AnalyticsMapper.layerToParams(it) }
            ?: "layer_not_selected"

        analytics.send(
            "layer_delete_layer_deleted",
            mapOf(
                "deleted_layer" to AnalyticsMapper.layerToParams(layer),
                "moved_events_to_layer" to movedEventsToLayer
            )
        )
    }

    override fun onMoveToAnotherToggled(isEnabled: Boolean) {
        analytics.send(
            "layer_delete_toggle_move_to_another_layer",
            mapOf("value" to isEnabled.toString())
        )
    }

    override fun onAnotherLayerSelected(layer: UserLayer) {
        analytics.send(
            "layer_delete_another_layer_selected",
            mapOf(
                "layer" to AnalyticsMapper.layerToParams(layer),
            )
        )
    }
}
