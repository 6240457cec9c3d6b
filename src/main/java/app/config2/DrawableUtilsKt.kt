/*
 * Turns a wrapped Drawable into a Painter and gives helpers for a drawable's intrinsic size and a
 * shared main-thread Handler. The Handler is built from the main Looper on first use and reused
 * afterwards.
 */
package app.config2

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import geometry.Size
import geometry.sizeOf
import graphics.colorOf
import ui.painter.ColorPainter
import ui.painter.Painter

/** Lazily create and reuse the main thread [Handler]. */
private val mainHandlerLazy = lazy(LazyThreadSafetyMode.NONE) { createMainHandler() }

internal val Drawable.size get() = intrinsicSize

internal fun mainHandler(): Handler = lazyMainHandler()

/** The drawable's intrinsic size, or [Size.Unspecified] when it has none. */
private val Drawable.intrinsicSize: Size
    get() = when {
        // Android reports -1 for a dimension a drawable lacks, so 48 by -1 yields Size.Unspecified
        // rather than a size.
        intrinsicWidth >= 0 &&
                intrinsicHeight >= 0 -> sizeOf(intrinsicWidth, intrinsicHeight)

        else -> Size.Unspecified
    }

private fun lazyMainHandler() = mainHandlerLazy.value

private fun createMainHandler() = Handler(Looper.getMainLooper())

/**
 * A ColorDrawable becomes a plain ColorPainter of its color, and any other drawable is wrapped in
 * a DrawablePainter.
 */
fun DrawableWrapper.asPainter(): Painter {
    return when (drawable) {
        is ColorDrawable -> ColorPainter(colorOf(drawable.color))
        else -> {
            // mutate gives this drawable its own state, so changes the painter makes don't spread
            // to other drawables sharing the same constant state.
            val wrappedDrawable = drawable.mutate()
            DrawablePainter(wrappedDrawable)
        }
    }
}
