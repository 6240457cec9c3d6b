/*
 * Shows a notification for the method's push data through NotificationHelper.show, running the
 * call inside runSuspend. Whatever it returns comes back as is, with no error mapping.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runSuspend
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.push.NotificationHelper

internal class PushNotificationPerformer(
    private val notificationHelper: NotificationHelper,
) : MethodPerformer {

    override fun perform(method: ApiMethod): Result<Any?> = showPushNotification(method as ApiMethod.OnPushMessageReceivedMethod)

    fun showPushNotification(method: ApiMethod.OnPushMessageReceivedMethod): Result<Any?> = runSuspend {
        notificationHelper.show(method.pushData)
    }
}
