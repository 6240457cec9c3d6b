package app.imageloader

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import app.config2.LocalImageLoader
import app.config2.SdkImageLoader
import app.config2.getImageLoader
import app.request.ImageRequest
import app.request.ImageRequestBuilder

/**
 * A null loader makes each composition fall back to the composition local, then to the context's
 * loader.
 */
class SeikoImageLoader(private val imageLoader: SdkImageLoader?) :
    ImageLoader {

    @Composable
    private fun resolveImageLoader(): SdkImageLoader {
        // Order: constructor loader, then LocalImageLoader's delegate, then the loader obtained
        // for the current context.
        val loader = imageLoader
            ?: LocalImageLoader.delegate.current
            ?: getImageLoader(LocalContext.current)
        return loader
    }

    @Composable
    override fun rememberImagePainter(
        model: Any,
        placeholder: (@Composable () -> Unit)?,
        error: (@Composable () -> Unit)?,
    ): Painter {
        return app.config2.rememberAsyncImagePainter(
            request = ModelRequestInit(model = model).let { ImageRequest(it) },
            imageConfig = resolveImageLoader(),
            placeholder = placeholder,
            error = error,
        )
    }

    /**
     * Builder block for ImageRequest. It only sets the request data to model.
     */
    private class ModelRequestInit(private val model: Any) : (ImageRequestBuilder) -> Unit {
        override fun invoke(request: ImageRequestBuilder) = configureRequest(request)

        fun configureRequest(request: ImageRequestBuilder) {
            request.data(model)
        }
    }
}
