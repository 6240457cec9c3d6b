package app.layers.ui

import app.calendar.layer.CalendarLayer
import app.localization.MonthSymbols
import calendar.layer.EventColor
import calendar.layer.UserLayer
import calendar.layer.fromCalendarLayer
import app.strings.CalendarText
import app.translation.translateOrKey

/** A calendar (layer) as the event screen lists it for choosing where the event goes. */
data class LayerUi(
    val id: Long,
    val name: String,
    val color: String,
    val isDefault: Boolean?,
    val canAddEvent: Boolean,
    val userLayer: UserLayer? = null,
) {
    /** The palette colour the layer's colour code stands for. */
    val paletteColor: EventColor get() = UserLayer.paletteColorByName(color)
}

/** A layer without a name shows the translated "without name". */
fun CalendarLayer.toLayerUi(translationsUseCase: MonthSymbols): LayerUi = LayerUi(
    id = id,
    name = name.translateOrKey(translationsUseCase, CalendarText.WITHOUT_NAME),
    color = color,
    isDefault = isDefault,
    canAddEvent = canAddEvent != false,
    userLayer = fromCalendarLayer(translationsUseCase),
)
