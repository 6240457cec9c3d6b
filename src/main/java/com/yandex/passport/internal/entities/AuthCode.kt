package com.yandex.passport.internal.entities

import android.os.Parcelable
import com.yandex.passport.internal.Environment2
import kotlinx.parcelize.Parcelize

/**
 * A one-time authorization code issued for an account of [environment], valid for [expiresAt]
 * seconds.
 */
@Parcelize
data class AuthCode(
    val environment: Environment2,
    val value: String,
    val expiresAt: Int
) : Parcelable
