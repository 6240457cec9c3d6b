/*
 * Reports actions in the layers list sheet as events on the MapSink, mapping each layer through
 * AnalyticsMapper.layerToParams.
 */
package app.analytics.calendar

import app.mapcall.MapSink
import calendar.layer.UserLayer

class LayerListAnalytics(private val analytics: MapSink) : LayerListEvents {

    /**
     * Sends one parameter map per layer, in list order; an empty list is sent as an empty list.
     */
    override fun onLayersSheetOpened(userLayers: List<UserLayer>) {
        analytics.send(
            "open_layers_bottom_sheet",
            mapOf("userLayers" to userLayers.map { AnalyticsMapper.layerToParams(it) })
        )
    }

    /**
     * Only the new toggle state is sent, not which layer was toggled.
     */
    override fun onLayerToggled(isEnabled: Boolean) {
        analytics.send(
            "layer_toggle",
            mapOf("value" to isEnabled.toString())
        )
    }

    override fun onNewSheetOpened() {
        analytics.send("open_new_layer_bottom_sheet")
    }

    override fun onEditSheetOpened(layer: UserLayer) {
        analytics.send(
            "open_edit_layer_bottom_sheet",
            mapOf("settings" to AnalyticsMapper.layerToParams(layer))
        )
    }

    companion object
}
