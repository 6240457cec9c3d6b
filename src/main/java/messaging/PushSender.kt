package messaging

/**
 * Takes what one push platform delivers: message payloads and the device token.
 */
interface PushSender {
    /** Returns whether the payload was handled. */
    fun handle(data: Map<String, String>): Boolean

    fun sendToken(token: String?)
}
