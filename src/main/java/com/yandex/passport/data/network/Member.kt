package com.yandex.passport.data.network

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An account linked to the one the user info is about (a child account of a family, or a member of
 * a master account), as the short info lists it.
 */
@Parcelize
@Serializable
data class Member(
    val uid: Long,
    @SerialName("display_name") val displayName: String? = null,
    @SerialName("display_login") val displayLogin: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    @SerialName("is_child") val isChild: Boolean = false,
    @SerialName("has_plus") val hasPlus: Boolean = false,
) : Parcelable
