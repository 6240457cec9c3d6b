package com.yandex.messenger.websdk.api

/**
 * Messenger analytics interface.
 */
public interface MessengerAnalytics {
    /**
     * Log event.
     */
    public fun logEvent(name: String, params: Map<String, Any>)

    /**
     * Log error.
     */
    public fun logError(message: String, e: Throwable)
}
