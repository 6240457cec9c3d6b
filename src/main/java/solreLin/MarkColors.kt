/*
 * Holds one MarkColor for each named mark hue. The extension getter reads the palette that the
 * enclosing theme provides through MarkColors2's local, so it can only be read during composition.
 */
package solreLin

import androidx.compose.runtime.Composable

/**
 * Any hue the theme leaves out falls back to a default MarkColor().
 */
data class MarkColors(
    val blue: MarkColor = MarkColor(),
    val sky: MarkColor = MarkColor(),
    val green: MarkColor = MarkColor(),
    val greenYellow: MarkColor = MarkColor(),
    val orange: MarkColor = MarkColor(),
    val yellow: MarkColor = MarkColor(),
    val red: MarkColor = MarkColor(),
    val pink: MarkColor = MarkColor(),
    val violet: MarkColor = MarkColor(),
    val gray: MarkColor = MarkColor(),
    val olive: MarkColor = MarkColor(),
    val pinkGreen: MarkColor = MarkColor(),
    val mint: MarkColor = MarkColor(),
    val blueGreen: MarkColor = MarkColor(),
)

/** The mark palette of the enclosing theme (MarkColors2's local). */
val markColors: MarkColors @Composable get() = MarkColors2.getLocalMarkColors().current as MarkColors
