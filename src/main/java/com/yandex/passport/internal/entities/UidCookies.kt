package com.yandex.passport.internal.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The session cookies the backend gave for the account [uid].
 */
@Parcelize
data class UidCookies(
    val uid: Uid,
    val cookies: List<String>,
) : Parcelable
