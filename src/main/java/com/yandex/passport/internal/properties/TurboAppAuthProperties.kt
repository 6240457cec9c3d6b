package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcelable
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.helper.TurboAppUrlHelper
import kotlinx.parcelize.Parcelize

/**
 * What a turbo app asks anonymised user info for: the app ([turboAppIdentifier]) and the client
 * it signs in through, in [environment]; for an authorisation, the [scopes] it asks, the [theme] of
 * the screens and the account ([uid]) it names.
 */
@Parcelize
data class TurboAppAuthProperties(
    val environment: Environment,
    val clientId: String,
    val turboAppIdentifier: String,
    val scopes: List<String> = emptyList(),
    val theme: PassportTheme = PassportTheme.FOLLOW_SYSTEM,
    val uid: Uid? = null,
) : Parcelable {

    /** The address the app's answer is returned to: the app's own scheme. */
    val redirectUrl: String
        get() = TurboAppUrlHelper.toYandexTaUrl(turboAppIdentifier)

    companion object {
        private const val KEY = "turbo_app_auth_properties"

        /** Null when the bundle carries no turbo-app request. */
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): TurboAppAuthProperties? = bundle.getParcelable(KEY)
    }
}
