/*
 * Looks up the passport notification channel group and the sign-in channel by fixed ids on a
 * NotificationManagerCompat; a missing group yields null, and a missing channel counts as not
 * bypassing Do Not Disturb.
 */
package com.yandex.passport.internal.push

import androidx.core.app.NotificationManagerCompat
import androidx.core.app.NotificationChannelGroupCompat

internal fun NotificationManagerCompat.getPassportChannelGroup(): NotificationChannelGroupCompat? {
    val passportChannelGroupId = "passport_channel_group_id"
    return getNotificationChannelGroupCompat(passportChannelGroupId)
}

internal fun NotificationManagerCompat.isSignInChannelBypassingDnd(): Boolean {
    val channelId = "sign_in_notification_channel_id"
    return getNotificationChannel(channelId)?.canBypassDnd() ?: false
}
