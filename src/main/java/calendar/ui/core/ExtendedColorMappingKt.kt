/*
 * Maps the marks-level EventColor, a different type from the layer one, to the shared palette.
 * Both extensions are named toPaletteColor and resolve by receiver type. Ten constants have a
 * direct palette entry and four more borrow a near one.
 */
package calendar.ui.core

import app.marks.EventColor
import theme.EventListItems as PaletteColor

/**
 * Maps EventColor to PaletteColor.
 */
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
        EventColor.GRAY -> PaletteColor.Gray

        // Colors without their own PaletteColor map to an existing one
        EventColor.OLIVE -> PaletteColor.GreenYellow
        // Because of this branch and the two below, PINK_GREEN, MINT and BLUE_GREEN resolve to the
        // same palette colors as PINK, GREEN and SKY.
        EventColor.PINK_GREEN -> PaletteColor.Pink
        EventColor.MINT -> PaletteColor.Green
        EventColor.BLUE_GREEN -> PaletteColor.Sky
    }
}
