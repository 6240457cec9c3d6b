/*
 * Shows a decoded calendar push as a system notification. showNotification builds the tap intent,
 * ensures the high-importance events channel exists and fills a big-text style and builder from
 * the title and description. It posts only while notifications are enabled. Tapping relaunches
 * this app's launcher activity as a view action on the push URL.
 */
package pushnotifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import handlers.EmailProvider

import app.localization.MonthSymbols

import logging.LogDispatcher

import com.yandex.calendar.app.R

import strings.StringKey

class NotificationPresenter(
    private val context: Context,
    private val emailProvider: EmailProvider,
    private val translations: MonthSymbols,
) {

    private val notificationManager: NotificationManagerCompat
        get() = NotificationManagerCompat.from(context)

    fun showNotification(info: CalendarPushInfo) {
        val intent = info.data?.buildContentIntent()
        // This runs on every push. Creating a channel that already exists keeps its importance and
        // the user's settings.
        val channel = NotificationChannel(
            "com.yandex.calendar.app.events",
            translations.getSymbol(StringKey.EventNotificationsChannel),
            NotificationManager.IMPORTANCE_HIGH
        )
        val channelId = channel.id
        notificationManager.createNotificationChannel(channel)

        val style = NotificationCompat.BigTextStyle()
        info.data?.targetUid?.let(emailProvider::getEmail)?.let(style::setSummaryText)
        // Only the expanded title goes through decorate. The collapsed title set below uses the
        // raw text.
        val title = info.title?.let { it.decorate(0, it.length) }
        style.bigText(info.description)
        style.setBigContentTitle(title)

        val notification = NotificationCompat.Builder(context, channelId)
            .setContentText(info.description)
            .setContentTitle(info.title)
            .setStyle(style)
            .setChannelId(channelId)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setColor(context.getColor(R.color.notification_color))
            .setAutoCancel(true)
            .setContentIntent(intent)
            .build()

        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            // The tag plus id 0 identify the notification, so a later push with the same uid and
            // URL replaces the earlier one. For example, uid 42 with url x gives tag
            // 42_calendar_x, and missing data gives null_calendar_null.
            notificationManager.notify(
                "${info.data?.targetUid}_calendar_${info.data?.url}",
                0,
                notification
            )
        }
    }

    private fun CalendarNotificationData.buildContentIntent(): PendingIntent? {
        val intent = context.packageManager
            .getLaunchIntentForPackage(context.packageName)
            .run {
                // This return leaves buildContentIntent itself, so the notification is posted
                // without a tap action.
                if (this == null) {
                    LogDispatcher.error("Failed to get launch intent for package ${context.packageName}")
                    return null
                }
                this
            }
            .apply {
                action = Intent.ACTION_VIEW

                applyHostAppData(this)

                data = url?.let(Uri::parse)
            }

        // Every push uses request code 0, so intents equal in action and data share one
        // PendingIntent, and UPDATE_CURRENT overwrites its extras.
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    companion object
}
