/*
 * Builds an expandable notification that shows four tappable pictures plus "not me" and "about
 * device" actions for a push tied to an account. buildNotification turns every picture id into a
 * bitmap through the mapper. It gives up with null unless exactly four bitmaps arrive. It then
 * fills a RemoteViews layout via bindPictures and wires a separate pending intent to each tappable
 * view. Last, it assembles a NotificationCompat builder whose public version leaves out the
 * pictures and the account label produced by getLogin.
 */
package com.yandex.passport.internal.push

import android.content.Context
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.yandex.passport.R
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.sloth.data.PushState

internal class PictureNotificationFactory (
    private val context: Context,
    private val pictureIdToBitmapMapper: PictureIdToBitmapMapper,
    private val pushIntentProvider: PushIntentProvider
) {

    /**
     * Returns the builder unbuilt; null means the picture notification cannot be shown, either
     * because a picture did not map or because any step threw.
     */
    suspend fun buildNotification(pushPayload: PushPayload, uid: Uid): NotificationCompat.Builder? {
        try {
            // mapping между pictureId и пришедшими катринками
            val bitmaps: MutableList<Bitmap?> = ArrayList()
            // Pictures that fail to map are stored as null, so the list keeps one entry per
            // pictureId.
            for (pictureId in pushPayload.pictureIds) {
                // Pictures are mapped one after another in pictureIds order, and that order is
                // what bindPictures and the click intents below rely on.
                val bitmap = pictureIdToBitmapMapper.map(uid.environment, pictureId)
                bitmaps.add(bitmap)
            }

            // если хотя бы одна небыла обработана (null)
            if (bitmaps.size != 4 || bitmaps.contains(null)) {
                return null
            }

            val log = getLogin(pushPayload.accountName, pushPayload.accountLogin)
            val remoteViews =
                RemoteViews(context.packageName, R.layout.passport_picture_notification)

            bindPictures(remoteViews, bitmaps)
            // Each picture view gets its own intent carrying the id at the same index, so tapping
            // the second image reports pictureIds[1] as a PictureClick.
            remoteViews.setOnClickPendingIntent(
                R.id.picture_1,
                pushIntentProvider.actionIntent(
                    uid, pushPayload,
                    PushState.PictureClick(pushPayload.pictureIds[0])
                )
            )
            remoteViews.setOnClickPendingIntent(
                R.id.picture_2,
                pushIntentProvider.actionIntent(
                    uid, pushPayload,
                    PushState.PictureClick(pushPayload.pictureIds[1])
                )
            )
            remoteViews.setOnClickPendingIntent(
                R.id.picture_3,
                pushIntentProvider.actionIntent(
                    uid, pushPayload,
                    PushState.PictureClick(pushPayload.pictureIds[2])
                )
            )
            remoteViews.setOnClickPendingIntent(
                R.id.picture_4,
                pushIntentProvider.actionIntent(
                    uid, pushPayload,
                    PushState.PictureClick(pushPayload.pictureIds[3])
                )
            )
            remoteViews.setOnClickPendingIntent(
                R.id.not_me,
                pushIntentProvider.actionIntent(uid, pushPayload, PushState.NotMe)
            )
            remoteViews.setOnClickPendingIntent(
                R.id.about_device,
                pushIntentProvider.actionIntent(uid, pushPayload, PushState.AboutDevice)
            )

            // With title "Sign in?", a null name and login "user", this gives "Sign in?\nuser";
            // with no usable name or login the title ends in a bare newline.
            val title = pushPayload.title + "\n" + log
            remoteViews.setTextViewText(R.id.notification_title, title)

            // сам билдер позже будет переиспользован
            val soundUri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // The channel id is the app's package name; priority 2 is the highest
            // NotificationCompat priority and only matters on platforms where channel importance
            // does not apply.
            val builder = NotificationCompat.Builder(context, context.packageName)
                .setPriority(2)
                .setSmallIcon(R.drawable.passport_id_notification)
                .setSound(soundUri)
                .setAutoCancel(true)
                .setColorized(true)
                .setColor(context.getColor(R.color.passport_logout_brand_background))
                .setSubText(pushPayload.subtitle)
                .setContentIntent(
                    pushIntentProvider.contentIntent(
                        context,
                        pushPayload.messageId,
                        pushPayload.title,
                        uid,
                        pushPayload.tag,
                        pushPayload.deepLink,
                        pushPayload.channelId
                    )
                )
                .setDeleteIntent(pushIntentProvider.deleteIntent(uid, pushPayload))

            // публичная версия уведомления - без картинок
            val compactView = builder.setContentTitle(pushPayload.title)
                .setContentText(context.getString(R.string.passport_notification_pictures_text))
                .build()
            // The same builder is changed after compactView was built, so the public version keeps
            // the plain title and no custom view, while the returned builder carries the title
            // with the account label and the picture layout.
            return builder.setContentTitle(title)
                .setContentText(context.getString(R.string.passport_notification_pictures_text))
                .setCustomBigContentView(remoteViews)
                .setPublicVersion(compactView)
        } catch (t: Throwable) {
            // Any failure, including one from the mapper or the intent provider, is only logged at
            // debug level when logging is enabled and then becomes a null result.
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "Something go wrong: $t")
            }
            return null
        }
    }

    /**
     * Needs at least four entries; index order matches picture_1 to picture_4 and the click
     * intents set in buildNotification.
     */
    private fun bindPictures(remoteViews: RemoteViews, bitmaps: List<Bitmap?>) {
        remoteViews.setImageViewBitmap(R.id.picture_1, bitmaps[0])
        remoteViews.setImageViewBitmap(R.id.picture_2, bitmaps[1])
        remoteViews.setImageViewBitmap(R.id.picture_3, bitmaps[2])
        remoteViews.setImageViewBitmap(R.id.picture_4, bitmaps[3])
    }

    // непустые значения через запятую
    private fun getLogin(accountName: String?, accountLogin: String?): String {
        // Null and blank parts are dropped; for example name "name" and login "login" give "name,
        // login", while a blank name and login "x" give just "x".
        val joined = listOfNotNull(accountName, accountLogin)
            .filter { it.isNotBlank() }
            .joinToString(", ")
        return joined.ifEmpty { "" }
    }
}
