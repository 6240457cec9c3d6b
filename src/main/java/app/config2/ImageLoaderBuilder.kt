/*
 * Gathers the logger, default options, interceptors and component registry in sub-builders and
 * assembles them into an ImageLoaderConfig. Each configure call runs its lambda against the single
 * sub-builder this class holds, so later calls see what earlier ones set. build reads each
 * sub-builder's current state when called, and applyConfig seeds all four parts from an existing
 * config.
 */
package app.config2

import app.interceptor.InterceptorsBuilder
import component.ComponentRegistryBuilder
import image.options.ImageOptionsBuilder
import util.Session

class ImageLoaderBuilder constructor() {
    /**
     * Stays Session.default() unless applyConfig replaces it.
     */
    private var logger: Session = Session.default()
    private val interceptorBuilder = InterceptorsBuilder()
    private val componentBuilder = ComponentRegistryBuilder()
    private val optionsBuilder = ImageOptionsBuilder()

    /**
     * Build and return a new [ImageLoaderConfig] instance.
     */
    fun build(): ImageLoaderConfig {
        return ImageLoaderConfig(
            logger = logger,
            defaultOptions = optionsBuilder.build(),
            interceptors = interceptorBuilder.build(),
            componentRegistry = componentBuilder.build(),
        )
    }

    fun configureComponents(builder: ComponentRegistryBuilder.() -> Unit) {
        builder(componentBuilder)
    }

    fun configureInterceptors(builder: InterceptorsBuilder.() -> Unit) {
        builder(interceptorBuilder)
    }

    fun configureOptions(builder: ImageOptionsBuilder.() -> Unit) {
        builder(optionsBuilder)
    }

    /**
     * The logger is always taken from config, whatever the flags. Each flag goes to its part's
     * copyFrom, and both includeLayovers and includeAliases go to the interceptors copy.
     */
    fun applyConfig(config: ImageLoaderConfig, includeDefaultOptions : Boolean,  includeComponents : Boolean , includeLayovers: Boolean, includeAliases: Boolean) {
        logger = config.logger
        configureOptions {
            copyFrom(config.defaultOptions, includeDefaultOptions)
        }
        configureComponents {
            copyFrom(config.componentRegistry, includeComponents)
        }
        configureInterceptors {
            copyFrom( config.interceptors, includeLayovers ,includeAliases)
        }

    }
}
