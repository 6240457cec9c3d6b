package app.imageloader

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

// Provides the given [imageLoader] to [content] through the composition.
@Composable
public fun WithImageLoader(imageLoader: ImageLoader, content: @Composable () -> Unit) {
    // The innermost provider wins. rememberImagePainter calls within content resolve this loader
    // instead of the default.
    ImageLoaderConfiguration.withLocal(imageLoader = imageLoader, content = content)
}

/**
 * Creates and remembers an [Painter] to load given [model].
 */
@Composable
public fun rememberImagePainter(
    model: Any,
    placeholder: (@Composable () -> Painter)? = null,
    error: (@Composable () -> Painter)? = null,
): Painter = ImageLoaderConfiguration.resolve()
    .rememberImagePainter(
        model = model,
        placeholder = placeholder,
        error = error,
    )
