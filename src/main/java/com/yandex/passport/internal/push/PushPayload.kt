package com.yandex.passport.internal.push

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A push of the library as it came in: the account it is for ([uid]), its kind ([type], the
 * backend's push id) and the sign-in it belongs to ([trackId]); the message shown ([title],
 * [subtitle]) for the account ([accountName], [accountLogin]), where a tap leads ([deepLink]), the
 * channel it is shown in, and the pictures a picture push offers to choose from. A [silent] push
 * shows nothing: it waits in storage until the application asks for it.
 */
@Parcelize
data class PushPayload(
    val uid: Long,
    val type: String?,
    val trackId: String?,
    val messageId: String,
    val title: String,
    val subtitle: String?,
    val tag: String?,
    val deepLink: String?,
    val channelId: String?,
    val accountName: String?,
    val accountLogin: String?,
    val pictureIds: List<String>,
    val silent: Boolean = false,
) : Parcelable
