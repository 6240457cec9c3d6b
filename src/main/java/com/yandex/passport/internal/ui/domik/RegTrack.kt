package com.yandex.passport.internal.ui.domik

import android.os.Parcelable
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.properties.LoginProperties
import kotlinx.parcelize.Parcelize

/**
 * The sign-in form's registration track: the login properties the form was opened with, the
 * backend's track of the registration, the phone number it registers and where it was started
 * from. Only the members its callers in the build call.
 */
@Parcelize
data class RegTrack(
    override val properties: LoginProperties,
    val trackId: String? = null,
    val phoneNumber: String? = null,
    val regOrigin: RegOrigin? = null,
) : DomikTrack, Parcelable {

    override fun environment(): Environment = properties.filter.environment

    override fun trackId(): String = checkNotNull(trackId) { "no track yet" }

    /** Throws IllegalStateException before the number is entered. */
    fun phoneNumber(): String = checkNotNull(phoneNumber) { "no phone number yet" }

    /** A sign-in on the registration's properties and backend track. */
    override fun getAuthData(): AuthTrack = AuthTrack(properties, trackId)

    /**
     * Where a registration was started from, as the form's reports carry it (reg_origin); kept in
     * the form's saved state. Its origins come with the screens that start one.
     */
    enum class RegOrigin(val value: String)
}
