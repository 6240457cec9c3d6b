package com.yandex.passport.api

import android.os.Parcelable
import androidx.annotation.RawRes
import kotlinx.parcelize.Parcelize

/**
 * Animation of a progress view: the library's default, or the host's own animation.
 */
sealed interface BackgroundType : Parcelable {

    @Parcelize
    object Default : BackgroundType

    /**
     * The host's animation, a raw resource, shown at the progress theme's fixed width.
     */
    @Parcelize
    data class FixedWidth(@RawRes val value: Int) : BackgroundType
}
