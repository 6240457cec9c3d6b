package com.yandex.passport.internal.push

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the device lets the application's notifications through. */
internal class PushDelegate(private val context: Context) {

    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
