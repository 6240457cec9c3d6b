/*
 * Runs block on a fresh ImageLoaderBuilder and returns the built config.
 */
package app.config2

fun newImageLoader(block: ImageLoaderBuilder.() -> Unit): ImageLoaderConfig {
    return ImageLoaderBuilder().apply(block).build()
}
