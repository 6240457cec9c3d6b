/*
 * Decides whether a notification may be shown now by reading the system interruption filter and
 * asking whether the sign-in channel bypasses Do Not Disturb. The two answers are logged when
 * logging is enabled, then combined.
 */
package com.yandex.passport.internal.push

import androidx.core.app.NotificationManagerCompat
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger

internal class NotificationDisturbChecker(private val notificationManager: NotificationManagerCompat) {
    fun canNotify(): Boolean {
        // Disturbing is allowed when no filter is active or the filter state is unknown
        val canDisturb = notificationManager.currentInterruptionFilter.let {
            it == NotificationManagerCompat.INTERRUPTION_FILTER_ALL ||
                it == NotificationManagerCompat.INTERRUPTION_FILTER_UNKNOWN
        }
        val isOnException = notificationManager.isSignInChannelBypassingDnd()

        if (Logger.isLoggable()) {
            Logger.log(
                LogLevel.INFO,
                null,
                "Notification state group canDisturb: $canDisturb isOnException: $isOnException"
            )
        }

        // Either condition is enough, so an active filter such as priority-only still allows the
        // notification when the sign-in channel is an exception.
        return canDisturb || isOnException
    }
}
