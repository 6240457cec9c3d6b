/*
 * Wraps an icon source with an optional tint so it can be turned into a Compose Painter;
 * asPainterResource must run inside composition because rememberVectorPainter remembers the
 * painter there.
 */
package account.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter

sealed class IconResource(open val tint: Color?) {

    data class ImageVectorRes(
        val imageVector: ImageVector,
        override val tint: Color? = null
    ) : IconResource(tint)

    companion object {
        @Composable
        fun IconResource.asPainterResource(): Painter =
            when (this) {
                is ImageVectorRes -> rememberVectorPainter(imageVector)
            }

        fun fromImageVector(imageVector: ImageVector): IconResource {
            return ImageVectorRes(imageVector)
        }
    }
}
