package com.yandex.passport.internal.ui.domik

import android.os.Parcelable
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.response.StatusInfo
import com.yandex.passport.internal.properties.LoginProperties
import kotlinx.parcelize.Parcelize

/**
 * The sign-in form's track: the login properties the form was opened with, the backend's track of
 * this sign-in and the login it is for; after the identifier step, what the backend told of the
 * login (its [status], the language the form shows, the account's own data). Only the members its
 * callers in the build read; each `with` copy changes one of them.
 */
@Parcelize
data class AuthTrack(
    val loginProperties: LoginProperties,
    val trackId: String? = null,
    val login: String? = null,
    val uiLanguage: String? = null,
    val status: StatusInfo? = null,
    val accounts: List<String> = emptyList(),
    val email: String? = null,
    val uid: String? = null,
    val phone: String? = null,
    val displayName: String? = null,
    /** The flags the backend keeps with the display name; null once the name is set from the backend's answer. */
    val displayNameFlags: Int? = null,
) : DomikTrack, Parcelable {

    /** The environment the sign-in runs in: the primary one of the form's account filter. */
    val environment: Environment
        get() = loginProperties.filter.environment

    override fun environment(): Environment = environment

    override fun trackId(): String = checkNotNull(trackId) { "no track yet" }

    fun withTrackId(trackId: String?): AuthTrack = copy(trackId = trackId)

    fun withLogin(login: String?): AuthTrack = copy(login = login)

    fun withUiLanguage(uiLanguage: String?): AuthTrack = copy(uiLanguage = uiLanguage)

    /** The login's status at the backend; its sign-in goes on on the track the backend opened for it. */
    fun withStatus(status: StatusInfo?): AuthTrack = copy(status = status, trackId = status?.trackId ?: trackId)

    fun withAccounts(accounts: List<String>): AuthTrack = copy(accounts = accounts)

    fun withEmail(email: String?): AuthTrack = copy(email = email)

    fun withUid(uid: String?): AuthTrack = copy(uid = uid)

    fun withPhone(phone: String?): AuthTrack = copy(phone = phone)

    fun withDisplayName(displayName: String?): AuthTrack = copy(displayName = displayName)

    fun withDisplayNameFlags(displayNameFlags: Int?): AuthTrack = copy(displayNameFlags = displayNameFlags)

    companion object {
        /** A new sign-in of the form opened with [loginProperties]: no track yet. */
        @JvmStatic
        fun create(loginProperties: LoginProperties): AuthTrack = AuthTrack(loginProperties)
    }
}
