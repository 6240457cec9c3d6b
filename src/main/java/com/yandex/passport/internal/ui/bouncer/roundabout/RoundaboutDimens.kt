package com.yandex.passport.internal.ui.bouncer.roundabout

import app.context.AppContextHolder

/** Sizes of the account list (roundabout), in pixels of the display. */
internal object RoundaboutDimens {
    /** The side of an account's avatar: 48dp, e.g. 144px at density 3. */
    fun iconSize(): Int = (48 * AppContextHolder.displayMetrics().density).toInt()

    /** The side of the square an avatar is drawn on with its corner badge: the avatar's own. */
    fun canvasSize(): Int = iconSize()
}
