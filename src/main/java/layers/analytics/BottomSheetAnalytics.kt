/*
 * Sends a fixed event name to the map sink each time the layers bottom sheet opens.
 */
package layers.analytics

import app.mapcall.MapSink
import layers.api.OpenLayersBottomSheetUseCase

class BottomSheetAnalytics(
    private val analytics: MapSink
) : OpenLayersBottomSheetUseCase {
    override fun openBottomSheet() = analytics.send("open_layers_bottom_sheet")
}
