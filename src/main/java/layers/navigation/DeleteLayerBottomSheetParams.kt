/*
 * Serializable argument naming the layer that the delete sheet acts on.
 */
package layers.navigation

import app.calendar.layer.CalendarLayer
import kotlinx.serialization.Serializable

@Serializable
data class DeleteLayerBottomSheetParams(
    val layer: CalendarLayer,
)
