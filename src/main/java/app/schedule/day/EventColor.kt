/*
 * Holds main, text and light colours, where light defaults to main at alpha 0.2.
 */
package app.schedule.day

import androidx.compose.ui.graphics.Color

data class EventColor(
    val main: Color = Color.Unspecified,
    val light: Color = main.copy(alpha = 0.2f),
    val text: Color = Color.Unspecified,
) {

}
