/*
 * Composable extension properties that turn values into localized display text: an event color
 * into its color name, and a number of minutes into a default duration label. Both read strings
 * through composition, so they can only be read from composable code.
 */
package app.calendar.screen

import androidx.compose.runtime.Composable
import app.marks.EventColor
import app.strings.LayersText
import app.strings.MarksText
import app.util.format
import calendar.ui.core.formatString
import calendar.ui.core.getString

/**
 * The when has no else branch, so a new EventColor constant will not compile until it gets a name
 * here.
 */
val EventColor.colorName: String
    @Composable
    get() = when (this) {
        EventColor.BLUE -> getString(MarksText.BluePlaceholder)
        EventColor.SKY -> getString(MarksText.SkyPlaceholder)
        EventColor.GREEN -> getString(MarksText.GreenPlaceholder)
        EventColor.GREEN_YELLOW -> getString(MarksText.GreenYellowPlaceholder)
        EventColor.ORANGE -> getString(MarksText.OrangePlaceholder)
        EventColor.YELLOW -> getString(MarksText.YellowPlaceholder)
        EventColor.RED -> getString(MarksText.RedPlaceholder)
        EventColor.PINK -> getString(MarksText.PinkPlaceholder)
        EventColor.VIOLET -> getString(MarksText.VioletPlaceholder)
        EventColor.GRAY -> getString(MarksText.GrayPlaceholder)
        EventColor.OLIVE -> getString(MarksText.OlivePlaceholder)
        EventColor.PINK_GREEN -> getString(MarksText.PinkGreenPlaceholder)
        EventColor.MINT -> getString(MarksText.MintPlaceholder)
        EventColor.BLUE_GREEN -> getString(MarksText.BlueGreenPlaceholder)
    }

val Long.label: String
    @Composable
    get() {
        // The value is passed as an Int to look up the text, and the full Long is then passed
        // again to format on that text.
        val raw = formatString(LayersText.DefaultEventDurationMinutes, toInt())
        return raw.format(this)
    }
