package com.yandex.passport.api

import android.os.Parcelable
import android.view.ViewGroup
import app.context.AppContextHolder
import kotlinx.parcelize.Parcelize

/**
 * A sealed interface representing different layout sizes.
 *
 * This interface provides predefined layout size options for use in components or views, covering:
 * - [WrapContent]: The component's size wraps its content.
 * - [Dp50Size]: A fixed size of 50dp by 50dp, independent of content size.
 * - [MatchParent]: The component's size matches its parent's size.
 * - [Custom]: A custom size that can be specified in pixels for both width and height.
 */
sealed interface LayoutSize : Parcelable {

    /**
     * The size of provided component will be wrapped with its content.
     */
    @Parcelize
    object WrapContent : LayoutSize

    /**
     * A fixed size of 50dp by 50dp.
     */
    @Parcelize
    object Dp50Size : LayoutSize

    /**
     * The size of provided component matches its parent's size.
     */
    @Parcelize
    object MatchParent : LayoutSize

    /**
     * A class representing a custom layout size in pixels.
     *
     * This class allows for a component's size to be explicitly specified by the user,
     * providing precise control over its width and height in pixels.
     *
     * Properties:
     * @property widthPx The width of the component in pixels.
     * @property heightPx The height of the component in pixels.
     */
    @Parcelize
    data class Custom(val widthPx: Int, val heightPx: Int) : LayoutSize

    /**
     * Resolves the [LayoutSize] into a concrete [Size] object.
     *
     * This function converts the abstract layout size into an actual width and height in pixels.
     *
     * @return A [Size] object containing the width and height in pixels.
     */
    fun resolveSize(): Size {
        // MatchParent and WrapContent give the negative ViewGroup.LayoutParams constants, not
        // pixel sizes, so their result only works as layout params and never as a measured size.
        return when (this) {
            is Custom -> Size(widthPx, heightPx)
            is MatchParent -> Size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            is Dp50Size -> {
                // Scaled by the display density, read on every call, and truncated toward zero: at
                // density 2.75, 50 * 2.75 = 137.5 gives 137 px per side.
                val size = 50f
                Size(
                    (AppContextHolder.displayMetrics().density * size).toInt(),
                    (size * AppContextHolder.displayMetrics().density).toInt()
                )
            }
            WrapContent -> Size(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * A class representing the size of a component in pixels.
     *
     * @property width The width of the component in pixels.
     * @property height The height of the component in pixels.
     */
    data class Size(val width: Int, val height: Int)
}
