package com.yandex.passport.internal.ui.domik

import android.os.Parcelable
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.properties.LoginProperties
import kotlinx.parcelize.Parcelize

/**
 * The sign-in form's track: the login properties the form was opened with, the backend's track of
 * this sign-in and the login it is for. Only the members its callers in the build read.
 */
@Parcelize
data class AuthTrack(
    val loginProperties: LoginProperties,
    val trackId: String? = null,
    val login: String? = null,
) : Parcelable {

    /** The environment the sign-in runs in: the primary one of the form's account filter. */
    val environment: Environment
        get() = loginProperties.filter.environment
}
