/*
 * Adapts Coil to ImageLoader. Each call builds an ImageRequest whose data is the given model, and
 * draws it with the constructor's Coil loader or else the current context's. The placeholder and
 * error composables are turned into painters in the same composition and passed along.
 */
package app.imageloader

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader as SdkImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.imageLoader
import coil.request.ImageRequest.Builder as ImageRequestBuilder

/**
 * A null loader makes each composition fall back to the context's loader.
 */
class SeikoImageLoader(private val imageLoader: SdkImageLoader?) :
    ImageLoader {

    @Composable
    private fun resolveImageLoader(): SdkImageLoader {
        // Order: constructor loader, then the loader obtained for the current context.
        val loader = imageLoader
            ?: LocalContext.current.imageLoader
        return loader
    }

    @Composable
    override fun rememberImagePainter(
        model: Any,
        placeholder: (@Composable () -> Painter)?,
        error: (@Composable () -> Painter)?,
    ): Painter {
        // The request and both painters are rebuilt on every recomposition. A null placeholder or
        // error lambda passes null, so Coil gets no painter for that state.
        return rememberAsyncImagePainter(
            model = ImageRequestBuilder(LocalContext.current).apply(ModelRequestInit(model = model)).build(),
            imageLoader = resolveImageLoader(),
            placeholder = placeholder?.invoke(),
            error = error?.invoke(),
        )
    }

    /**
     * Written as a function object so it can be handed to apply. It only sets the request data to
     * the model, so every other request option keeps the builder default.
     */
    private class ModelRequestInit(private val model: Any) : (ImageRequestBuilder) -> Unit {
        override fun invoke(request: ImageRequestBuilder) = configureRequest(request)

        fun configureRequest(request: ImageRequestBuilder) {
            request.data(model)
        }
    }
}
