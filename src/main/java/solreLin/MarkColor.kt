package solreLin

import androidx.compose.ui.graphics.Color

/**
 * background is derived from arc, so overriding only arc also tints the fill at 40% alpha.
 */
data class MarkColor(
    val main: Color = Color.Unspecified,
    val arc: Color = Color.Unspecified,
    val background: Color = arc.copy(alpha = 0.4f),
    val text: Color = Color.Unspecified,
) {
    /** The form the Java palettes (MarkColors2) call: packed colour values, then an unused argument. */
    constructor(main: Long, arc: Long, background: Long, text: Long, @Suppress("UNUSED_PARAMETER") unused: Any?) :
        this(Color(main.toULong()), Color(arc.toULong()), Color(background.toULong()), Color(text.toULong()))
}
