/*
 * Supplies the image loader that composables read: a static composition local whose fallback is
 * defaultImageLoader, replaced inside withLocal and read through resolve.
 */
package app.imageloader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object ImageLoaderConfiguration {
    private var defaultImageLoader: ImageLoader? = SeikoImageLoader(null)

    /**
     * The lambda runs only when no withLocal provider encloses the read, and changing a provided
     * value recomposes everything inside that provider.
     */
    private val imageLoaderLocal: ProvidableCompositionLocal<ImageLoader> = staticCompositionLocalOf {
        requireImageLoader()
    }

    /**
     * Throws only while defaultImageLoader is null.
     */
    private fun requireImageLoader() = defaultImageLoader
        ?: error("Image loader is not set. Use Yx360ImageLoaderConfiguration.setupDefault or WithImageLoader to provide")

    @Composable
    internal fun resolve(): ImageLoader {
        return imageLoaderLocal.current
    }

    @Composable
    fun withLocal(imageLoader: ImageLoader, content: @Composable () -> Unit) {
        CompositionLocalProvider(
            imageLoaderLocal provides imageLoader,
            content = content,
        )
    }
}
