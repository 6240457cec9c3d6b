/*
 * Fetches a picture push's image through a plain URL stream on the IO dispatcher, then scales it
 * to a fixed square sized in pixels.
 */
package com.yandex.passport.internal.push

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.FrontendUrls
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * Loads the picture a picture push names from the frontend of its environment; a picture that
 * cannot be loaded gives null.
 */
internal class PictureIdToBitmapMapper(
    private val context: Context,
    private val frontendUrls: FrontendUrls,
) {

    suspend fun map(environment: Environment, pictureId: String): Bitmap? = withContext(Dispatchers.IO) {
        // A failure in building the URL, opening the stream or decoding gives null, and so does a
        // stream that decodes to no bitmap.
        runCatching {
            val url = frontendUrls.frontendPassportUrl(environment, null, "picture/$pictureId")
            URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        }.getOrNull()?.let { bitmap ->
            val size = context.resources.displayMetrics.density * PICTURE_SIZE_DP
            // 64 dp becomes pixels by the screen density, so at density 2.0 the result is 128 by
            // 128 px; the picture is stretched to a square whatever its aspect.
            Bitmap.createScaledBitmap(bitmap, size.toInt(), size.toInt(), true)
        }
    }

    private companion object {
        const val PICTURE_SIZE_DP = 64
    }
}
