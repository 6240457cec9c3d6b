/*
 * Converts the layer-level EventColor into the theme palette color, one branch per constant.
 */
package calendar.ui.core

import calendar.layer.EventColor
import theme.EventListItems as PaletteColor

internal fun EventColor.toPaletteColor(): PaletteColor {
    return when (this) {
        EventColor.BLUE -> PaletteColor.Blue
        EventColor.SKY -> PaletteColor.Sky
        EventColor.GREEN -> PaletteColor.Green
        EventColor.GREEN_YELLOW -> PaletteColor.GreenYellow
        EventColor.ORANGE -> PaletteColor.Orange
        EventColor.YELLOW -> PaletteColor.Yellow
        EventColor.RED -> PaletteColor.Red
        EventColor.PINK -> PaletteColor.Pink
        EventColor.VIOLET -> PaletteColor.Violet
        EventColor.GREY -> PaletteColor.Gray
        // CUSTOM_COLOR has no palette entry of its own, so it resolves to the same palette color
        // as BLUE. The when has no else branch, so any new EventColor constant needs a branch here
        // before this compiles.
        EventColor.CUSTOM_COLOR -> PaletteColor.Blue
    }
}
