/*
 * Models the start content of a list item as a closed set of variants: none, an icon painter,
 * composable image content, or abstract slot and text bases. The companion's composable builder
 * lets callers pass an ImageVector and get an Icon variant.
 */
package ui.atoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed interface StartSlot {
    companion object {
        /** Builds an [Icon] slot from a vector image. */
        @Composable
        fun Icon(
            image: ImageVector,
            contentDescription: String? = null,
            tint: Color? = null
        ): Icon {
            // rememberVectorPainter only works inside composition, which is why this builder is
            // @Composable.
            val painter = rememberVectorPainter(image)
            // A Painter argument makes this call resolve to the data class constructor, not back
            // to this builder.
            return Icon(painter, contentDescription, tint)
        }
    }

    /** No start content. */
    data object None : StartSlot
    sealed class Slots : StartSlot {
        abstract val leading: AvatarState
        abstract val headline: AvatarSize
        abstract val supporting: AvatarContent
        abstract val trailing: Background
    }

    sealed class TextSlot : StartSlot {
        abstract val text: String
    }

    data class Icon(
        val painter: Painter,
        val contentDescription: String? = null,
        val tint: Color? = null,
    ) : StartSlot

    data class Image(
        val rounding: Dp = 0.dp,
        val content: @Composable () -> Unit,
    ) : StartSlot
}
