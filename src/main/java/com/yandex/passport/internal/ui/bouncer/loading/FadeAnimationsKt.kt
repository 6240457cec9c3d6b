package com.yandex.passport.internal.ui.bouncer.loading

import android.view.View
import animation.animator
import timing.timeSpan

/** Animates the view's alpha from fully transparent to opaque over one second. */
internal fun View.fadeIn() {
    animator {
        targets {
            // Always starts from 0, so a partly visible view first jumps to transparent.
            this@fadeIn.invoke { alpha(0f, 1f) }
        }
        duration = timeSpan(seconds = 1)
    }.start()
}
