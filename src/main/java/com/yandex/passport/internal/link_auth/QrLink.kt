package com.yandex.passport.internal.link_auth

import android.os.Parcelable
import com.yandex.passport.internal.Environment
import kotlinx.parcelize.Parcelize

/**
 * A QR sign-in link: the [qrUrl] shown to the user, the track it opens, the [secret] the track is
 * later fetched with, and its timing in seconds (poll every [pollingInterval], valid for
 * [expiresIn], polling stops after [timeout]).
 */
@Parcelize
data class QrLink(
    val environment: Environment,
    val trackId: String,
    val qrUrl: String,
    val secret: String,
    val pollingInterval: Long,
    val expiresIn: Long,
    val timeout: Long,
) : Parcelable
