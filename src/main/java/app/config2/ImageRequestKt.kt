package app.config2

import kotlin.coroutines.CoroutineContext
import util.defaultRequestContext

/**
 * Create a new [ApiError] from a configuration built by [block].
 *
 * @param requestCoroutineContext The [CoroutineContext] handed to the created instance.
 * @param block A lambda to configure the [ImageLoaderBuilder].
 */
fun imageRequest(
    requestCoroutineContext: CoroutineContext = defaultRequestContext(),
    block: ImageLoaderBuilder.() -> Unit,
): ApiError {
    // Builds the configuration before the instance that receives it with the coroutine context.
    val plonk = newImageLoader(block)


    return ApiErrorImpl(requestCoroutineContext, plonk)
}
