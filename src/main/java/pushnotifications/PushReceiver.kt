package pushnotifications

import messaging.PushSender

/**
 * The app side of a push platform: new tokens and message payloads. It is the [PushSender] the
 * dispatcher hands each platform's deliveries to.
 */
interface PushReceiver : PushSender {
    fun onPushToken(token: String)

    fun onMessageReceived(data: Map<String, String>): Boolean

    override fun handle(data: Map<String, String>): Boolean = onMessageReceived(data)

    /** A platform may report no token; there is nothing to register then. */
    override fun sendToken(token: String?) {
        if (token != null) onPushToken(token)
    }
}
