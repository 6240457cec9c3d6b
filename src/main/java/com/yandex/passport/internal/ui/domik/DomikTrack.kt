package com.yandex.passport.internal.ui.domik

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.properties.LoginProperties

/**
 * What every track of the sign-in form carries: the environment its sign-in runs in and the
 * backend's track id. Only the members its callers in the build call.
 */
interface DomikTrack : Parcelable {

    fun environment(): Environment

    /** Throws IllegalStateException for a track the backend has not started yet. */
    fun trackId(): String

    /**
     * The login properties the form was opened with. A sign-in's track ([AuthTrack]) keeps them as
     * its loginProperties; a registration's ([RegTrack]) as its own.
     */
    val properties: LoginProperties
        get() = (this as AuthTrack).loginProperties

    /**
     * The track as a screen's arguments, under "track", where the form's screens read it back
     * (BaseDomikFragment, SmsCodeContract).
     */
    fun toBundle(): Bundle = bundleOf(KEY_TRACK to this)

    /**
     * The sign-in this track stands for, as the external action goes on with it (the backend asked
     * for an action outside the form or a native one): a sign-in's track is itself; a
     * registration's is a sign-in on the same properties and backend track.
     */
    fun getAuthData(): AuthTrack = this as AuthTrack

    companion object {
        const val KEY_TRACK = "track"
    }
}

/** The sign-in form's view models name the track by its base's name. */
typealias BaseTrack = DomikTrack
