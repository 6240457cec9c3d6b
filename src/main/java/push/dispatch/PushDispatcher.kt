/*
 * Routes push payloads and token updates to one of two Koin-bound PushSender instances, picked by
 * the PushPlatform argument.
 */
package push.dispatch

import di.DiContainer
import di.PushQualifier
import messaging.PushSender
import org.koin.core.qualifier.named

object PushDispatcher {

    /**
     * Koin is queried only on the first FCM call, so this binding must be registered by then.
     */
    private val fcmSender: PushSender by lazy {
        DiContainer.koinApplication.koin.get<PushSender>(named(PushQualifier.Fcm.key))
    }
    private val hmsSender: PushSender by lazy {
        DiContainer.koinApplication.koin.get<PushSender>(named(PushQualifier.Hms.key))
    }

    /**
     * Returns the chosen sender's own result.
     */
    fun handlePush(data: Map<String, String>, platform: PushPlatform): Boolean =
        when (platform) {
            PushPlatform.FCM -> fcmSender.handle(data)
            PushPlatform.HMS -> hmsSender.handle(data)
        }

    fun sendToken(token: String?, platform: PushPlatform) {
        when (platform) {
            PushPlatform.FCM -> fcmSender.sendToken(token)
            PushPlatform.HMS -> hmsSender.sendToken(token)
        }
    }
}
