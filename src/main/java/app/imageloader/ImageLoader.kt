package app.imageloader

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/** Loads images for the design system's composables as painters. */
interface ImageLoader {
    /**
     * A painter for [model] (a URL, a file or a resource), showing [placeholder]'s painter while it
     * loads and [error]'s when it fails.
     */
    @Composable
    fun rememberImagePainter(
        model: Any,
        placeholder: (@Composable () -> Painter)?,
        error: (@Composable () -> Painter)?,
    ): Painter
}
