package com.yandex.passport.internal.push

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A push of the library as it came in: the message shown ([title], [subtitle]) for the account
 * ([accountName], [accountLogin]), where a tap leads ([deepLink]), the channel it is shown in, and
 * the pictures a picture push offers to choose from.
 */
@Parcelize
data class PushPayload(
    val messageId: String,
    val title: String,
    val subtitle: String?,
    val tag: String?,
    val deepLink: String?,
    val channelId: String?,
    val accountName: String?,
    val accountLogin: String?,
    val pictureIds: List<String>,
) : Parcelable
