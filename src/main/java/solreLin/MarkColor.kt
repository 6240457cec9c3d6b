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
)
