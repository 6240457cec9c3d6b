package com.yandex.passport.sloth.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the user tapped on a picture push: one of its pictures, "not me" or "about the device".
 */
sealed interface PushState : Parcelable {

    @Parcelize
    data class PictureClick(val pictureId: String) : PushState

    @Parcelize
    data object NotMe : PushState

    @Parcelize
    data object AboutDevice : PushState
}
