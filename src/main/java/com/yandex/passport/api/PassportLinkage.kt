package com.yandex.passport.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Whether an account may be linked with another: already [State.LINKED], [State.ALLOWED] to be
 * linked, or [State.DENIED], with the backend's [reasons].
 */
@Parcelize
data class PassportLinkage(
    val state: State,
    val reasons: List<String>,
) : Parcelable {

    enum class State {
        LINKED,
        ALLOWED,
        DENIED,
    }
}
