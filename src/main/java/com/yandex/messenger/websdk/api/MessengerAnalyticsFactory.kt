package com.yandex.messenger.websdk.api

/**
 * Messenger analytics factory.
 */
public interface MessengerAnalyticsFactory {
    /**
     * @return Messenger analytics implementation.
     */
    public fun createAnalytics(apiKey: String): MessengerAnalytics
}
