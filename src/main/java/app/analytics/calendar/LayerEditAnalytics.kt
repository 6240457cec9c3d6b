/*
 * Sends one layer_edit_save event per call, carrying the edited layer's full settings as mapped by
 * AnalyticsMapper.layerToParams.
 */
package app.analytics.calendar

import app.mapcall.MapSink
import calendar.layer.UserLayer

class LayerEditAnalytics(private val analytics: MapSink) : LayerEditEvents {

    override fun onLayerEdited(layer: UserLayer) {
        analytics.send(
            "layer_edit_save",
            mapOf("settings" to AnalyticsMapper.layerToParams(layer))
        )
    }
}
