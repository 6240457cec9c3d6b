/*
 * Receives Huawei push messages and tokens and forwards both to PushDispatcher tagged as HMS. Each
 * message's data map is logged first.
 */
package com.yandex.calendar.app

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import logging.LogDispatcher
import push.dispatch.PushDispatcher
import push.dispatch.PushPlatform

class CalendarHmsMessagingService : HmsMessageService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        LogDispatcher.debug("HMS Message is: ${message.dataOfMap}")

        PushDispatcher.handlePush(message.dataOfMap, PushPlatform.HMS)
    }

    override fun onNewToken(token: String?) {
        super.onNewToken(token)

        // The token is passed on as given, even when it is null.
        PushDispatcher.sendToken(token, PushPlatform.HMS)
    }
}
