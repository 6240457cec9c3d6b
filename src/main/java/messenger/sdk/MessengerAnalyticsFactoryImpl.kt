/*
 * Gives the messenger SDK its analytics by ignoring the API key and returning a new logging
 * instance on each call.
 */
package messenger.sdk

import com.yandex.messenger.websdk.api.MessengerAnalytics
import com.yandex.messenger.websdk.api.MessengerAnalyticsFactory

class MessengerAnalyticsFactoryImpl : MessengerAnalyticsFactory {
    override fun createAnalytics(apiKey: String): MessengerAnalytics {
        return LoggingMessengerAnalytics()
    }
}
