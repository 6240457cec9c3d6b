/*
 * Implements coil's Transformation. transform draws the input onto a new maxHeight square
 * ARGB_8888 bitmap as a filled circle, leaving the corners transparent, and adds a stroked ring
 * near the edge when isPlus is set.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.avatar

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import coil.size.Size
import coil.transform.Transformation

/**
 * Scales an avatar to [maxHeight] pixels and crops it to a circle; a Plus account's avatar gets a
 * ring around it.
 */
internal class AvatarTransformation(
    private val isPlus: Boolean,
    private val maxHeight: Int,
) : Transformation {

    /**
     * The key holds both constructor values, so coil caches results with and without the ring, or
     * of different sizes, separately.
     */
    override val cacheKey: String = "${AvatarTransformation::class.java.name}-$isPlus-$maxHeight"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val output = Bitmap.createBitmap(maxHeight, maxHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val radius = maxHeight / 2f
        // Example with maxHeight 144: radius 72 and ring 9. The picture circle has radius 72 - 18
        // = 54. The ring is stroked around radius 67.5 with width 9, so it covers 63 to 72,
        // leaving a 9px gap. Without isPlus, ring is 0 and the picture fills radius 72.
        val ring = if (isPlus) maxHeight / 16f else 0f
        val scaled = Bitmap.createScaledBitmap(input, maxHeight, maxHeight, true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        canvas.drawCircle(radius, radius, radius - 2 * ring, paint)
        if (isPlus) {
            val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = ring
                color = PLUS_RING
            }
            canvas.drawCircle(radius, radius, radius - ring / 2, ringPaint)
        }
        return output
    }

    private companion object {
        val PLUS_RING = Color.rgb(0xA3, 0x4B, 0xFF)
    }
}
