package com.yandex.passport.sloth.ui.dependencies

import androidx.annotation.RawRes

/**
 * How a sloth screen shows its progress: the library's own animation, or the host's raw
 * animation resource.
 */
sealed interface ProgressStyle {
    object Default : ProgressStyle

    data class Custom(@RawRes val animationRes: Int) : ProgressStyle
}
