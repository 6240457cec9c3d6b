package com.yandex.passport.internal.properties

import android.os.Parcelable
import com.yandex.passport.internal.Environment
import kotlinx.parcelize.Parcelize

/**
 * What a turbo app asks anonymised user info for: the app ([turboAppIdentifier]) and the client
 * it signs in through, in [environment].
 */
@Parcelize
data class TurboAppAuthProperties(
    val environment: Environment,
    val clientId: String,
    val turboAppIdentifier: String,
) : Parcelable
