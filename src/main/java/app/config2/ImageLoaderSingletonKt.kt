/*
 * Creates one process-wide ApiError lazily: a lock-free volatile read first, then a recheck inside
 * a synchronized function.
 */
package app.config2

import android.content.Context
import kotlin.jvm.Synchronized
import kotlin.jvm.Volatile

/**
 * Get or create the singleton instance of [ApiError].
 */
fun Context.getImageLoader(): ApiError {

    return instance ?: createImageLoader(this)
}

@Synchronized
private fun createImageLoader(context: Context): ApiError {

    return instance ?: run {
        // The application context is used, so the singleton holds no shorter-lived context.
        ApiError.create(context.applicationContext).also { instance = it }
    }
}

@Volatile
private var instance: ApiError? = null
