/*
 * Handles HMS push callbacks: a message's "notification" data entry is decoded from JSON into a
 * PushNotification and passed to a handler, and each new push token goes to a PushTokenRegistry
 * injected through Koin.
 */
package com.yandex.calendar.pushnotifications

import bd.Logger
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import kotlinx.serialization.json.Json
import ld.NotificationHandlerFactory
import ld.PushNotification
import md.PushTokenRegistry
import org.koin.java.KoinJavaComponent.inject

internal class CalendarHmsMessagingService : HmsMessageService() {

    private val tokenRegistry: PushTokenRegistry by inject(PushTokenRegistry::class.java)

    /**
     * Created on first use, after the service exists, because the handler is built from the
     * service itself.
     */
    private val notificationHandler by lazy { NotificationHandlerFactory.create(this) }

    /**
     * Skips payload keys that PushNotification lacks instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        Logger.d("HMS Message is: ${message.dataOfMap}")

        val pushNotificationJson = message.dataOfMap["notification"]

        // A message without a "notification" entry is only logged.
        if (pushNotificationJson != null) {
            val notification = json.decodeFromString(
                PushNotification.serializer(),
                pushNotificationJson
            )

            notificationHandler.handle(notification)
        }
    }

    override fun onNewToken(token: String?) {
        super.onNewToken(token)

        // A null token is passed to save as is.
        tokenRegistry.save(token)
    }

    companion object

}
