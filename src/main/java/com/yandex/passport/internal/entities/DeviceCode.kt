package com.yandex.passport.internal.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A device code issued for signing in on another device: the user enters [userCode] at
 * [verificationUrl] while the device polls with [deviceCode] every [interval] seconds, until
 * [expiresIn] seconds have passed.
 */
@Parcelize
data class DeviceCode(
    val deviceCode: String,
    val userCode: String,
    val verificationUrl: String?,
    val interval: Int,
    val expiresIn: Int,
) : Parcelable
