package com.yandex.passport.internal.ui.domik

import android.os.Parcelable
import com.yandex.passport.internal.Environment

/**
 * What every track of the sign-in form carries: the environment its sign-in runs in and the
 * backend's track id. Only the members its callers in the build call.
 */
interface DomikTrack : Parcelable {

    fun environment(): Environment

    /** Throws IllegalStateException for a track the backend has not started yet. */
    fun trackId(): String
}

/** The sign-in form's view models name the track by its base's name. */
typealias BaseTrack = DomikTrack
