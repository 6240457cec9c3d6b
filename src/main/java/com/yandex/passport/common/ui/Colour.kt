/*
 * Wraps an ARGB colour int; `Color.parseColor` converts the string form.
 */
package com.yandex.passport.common.ui

import android.graphics.Color

@JvmInline
value class Colour(val value: Int) {
    constructor(colorString: String) : this(Color.parseColor(colorString))

    companion object
}
