package chat.web

import com.yandex.messenger.websdk.api.ChatLastMessage
import com.yandex.messenger.websdk.api.ChatRequest

/**
 * Hears the last message of an observed chat, or the error that ended its observation.
 */
interface LastMessageListener {
    fun onMessage(request: ChatRequest, message: ChatLastMessage)

    fun onError(request: ChatRequest, e: Throwable)
}
