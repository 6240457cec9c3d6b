/*
 * Immutable bundle of logger, options, registry and interceptors; only its own module can
 * construct it.
 */
package app.config2

import app.interceptor.Interceptors
import component.ComponentRegistry
import image.options.ImageOptions
import util.Session

class ImageLoaderConfig internal constructor(
    val logger: Session,
    val defaultOptions: ImageOptions,
    val componentRegistry: ComponentRegistry,
    val interceptors: Interceptors,
)
