package app.chat2

/** The chat's subscriptions to its chats' news; [restart] makes them again, as for a new session. */
interface ChatSubscriptionController {
    fun restart()
}
