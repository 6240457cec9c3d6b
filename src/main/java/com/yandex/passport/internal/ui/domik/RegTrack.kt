package com.yandex.passport.internal.ui.domik

import android.os.Parcelable
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.properties.LoginProperties
import kotlinx.parcelize.Parcelize

/**
 * The sign-in form's registration track: the login properties the form was opened with, the
 * backend's track of the registration and the phone number it registers. Only the members its
 * callers in the build call.
 */
@Parcelize
data class RegTrack(
    val properties: LoginProperties,
    val trackId: String? = null,
    val phoneNumber: String? = null,
) : DomikTrack, Parcelable {

    override fun environment(): Environment = properties.filter.environment

    override fun trackId(): String = checkNotNull(trackId) { "no track yet" }

    /** Throws IllegalStateException before the number is entered. */
    fun phoneNumber(): String = checkNotNull(phoneNumber) { "no phone number yet" }

    /**
     * Where a registration was started from, as the form's reports carry it (reg_origin); kept in
     * the form's saved state. Its origins come with the screens that start one.
     */
    enum class RegOrigin(val value: String)
}
