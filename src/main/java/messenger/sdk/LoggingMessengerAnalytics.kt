/*
 * Answers the messenger SDK's analytics calls by printing each event or error to standard output
 * and also sending it to the shared log dispatcher under one fixed tag.
 */
package messenger.sdk

import com.yandex.messenger.websdk.api.MessengerAnalytics
import logging.LogDispatcher

class LoggingMessengerAnalytics : MessengerAnalytics {
    override fun logEvent(name: String, params: Map<String, Any>) {
        // Parameters print as pairs, so {a=1, b=2} becomes "(a, 1), (b, 2)".
        println("MessengerLog: name: $name, params: ${params.toList().joinToString()}")
        LogDispatcher.debug("$name: ${params.toList().joinToString()}", tag = "messenger_web_sdk")
    }

    override fun logError(message: String, e: Throwable) {
        println("MessengerLog: message: $message, e: $e")
        LogDispatcher.error(message, e, tag = "messenger_web_sdk")
    }

    companion object
}
