/*
 * Serializable argument for the edit sheet, whose layer may be null.
 */
package layers.navigation

import app.calendar.layer.CalendarLayer
import kotlinx.serialization.Serializable

@Serializable
data class EditLayerBottomSheetParams(
    val layer: CalendarLayer?,
)
