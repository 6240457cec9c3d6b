package com.yandex.passport.data.network

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Polls the backend for the track a magic link (a QR sign-in confirmed on another device) gave.
 * Here only the state of the poll and its result, as the account API carries them.
 */
internal class GetTrackFromMagicRequest {

    /**
     * Where the poll stands: the link is not confirmed yet, it was confirmed, or it ran out.
     */
    @Parcelize
    enum class State : Parcelable {
        Waiting,
        Success,
        Expired,
    }

    /**
     * One answer of the poll: its [state], and the track once the state is [State.Success].
     */
    @Parcelize
    data class Result(
        val state: State,
        val trackId: String?,
    ) : Parcelable
}
