/*
 * Holds the calendar layer that LayerCardBottomSheet opens on, serializable under a fixed serial
 * name that does not depend on the class's package.
 */
package app.settings.notifications

import app.calendar.layer.CalendarLayer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.dormeTro.feature.settings.notifications.LayerCardBottomSheetParams")
data class LayerCardBottomSheetParams(
    val layer: CalendarLayer
)
