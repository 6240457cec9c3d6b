package com.yandex.passport.internal.ui.domik

import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.internal.entities.AccountType
import com.yandex.passport.internal.network.response.AuthMethod

/**
 * How the login of [track] may sign in, by what the backend told of it at the identifier step
 * (the track's status).
 */
class AuthTrackChecker(private val track: AuthTrack) {

    private val authMethods: List<AuthMethod>
        get() = track.status?.authMethods.orEmpty()

    fun hasAuthMethod(method: AuthMethod): Boolean = method in authMethods

    /**
     * The social network a social account's login signs in through: the one the form was opened
     * for; null when the login's account is no social one (or the form names no network).
     */
    fun getSocialAuthMethod(): PassportSocialConfiguration? =
        track.loginProperties.socialConfiguration.takeIf { track.status?.accountType == AccountType.SOCIAL }

    /** The backend offers the login no way to sign in. */
    fun getNoAuthMethods(): Boolean = authMethods.isEmpty()
}
