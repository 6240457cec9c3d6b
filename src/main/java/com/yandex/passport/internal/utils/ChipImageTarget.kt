package com.yandex.passport.internal.utils

import android.graphics.drawable.Drawable
import coil.target.Target
import com.google.android.material.chip.Chip

/** Shows the loading image as the chip's icon: its placeholder, then the image or the error image. */
internal class ChipImageTarget(private val chip: Chip) : Target {
    override fun onStart(placeholder: Drawable?) {
        chip.chipIcon = placeholder
    }

    override fun onSuccess(result: Drawable) {
        chip.chipIcon = result
    }

    override fun onError(error: Drawable?) {
        chip.chipIcon = error
    }
}
