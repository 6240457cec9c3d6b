package app.ui.dsl

import android.view.ViewGroup
import checks.noGetter

/* Write-only forms of the margin setters, for `startMargin = 8` inside a layout params block. */

var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    get() = noGetter()
    set(value) = marginHorizontal(value)

var ViewGroup.MarginLayoutParams.verticalMargin: Int
    get() = noGetter()
    set(value) = marginVertical(value)

var ViewGroup.MarginLayoutParams.startMargin: Int
    get() = noGetter()
    set(value) = marginStart(value)

var ViewGroup.MarginLayoutParams.endMargin: Int
    get() = noGetter()
    set(value) = marginEnd(value)

/** Sets the same margin on all four sides. */
fun ViewGroup.MarginLayoutParams.setAllMargins(value: Int) = margin(value)
