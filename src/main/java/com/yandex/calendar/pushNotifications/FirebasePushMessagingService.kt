/*
 * Receives Firebase Cloud Messaging callbacks and forwards both incoming message data and
 * refreshed registration tokens to PushDispatcher, tagged as FCM. Apart from logging, it does
 * nothing else itself.
 */
package com.yandex.calendar.pushNotifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.LogDispatcher
import push.dispatch.PushPlatform
import push.dispatch.PushDispatcher

class FirebasePushMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        LogDispatcher.debug("FCM Message is: ${message.data}")
        PushDispatcher.handlePush(message.data, PushPlatform.FCM)
    }

    override fun onNewToken(token: String) {
        PushDispatcher.sendToken(token, PushPlatform.FCM)
    }
}
