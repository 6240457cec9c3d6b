/*
 * Builds ChatComponent instances from messenger SDK collaborators and shares one factory through a
 * companion accessor. getInstance keeps the factory behind a weak reference, so callers get the
 * same object while anyone still holds it and a new one after it is collected. createMessenger
 * holds no state and builds a fresh component on each call.
 */
package app.messenger

import android.content.Context
import com.yandex.messenger.websdk.api.MessengerAnalyticsFactory
import com.yandex.messenger.websdk.api.MessengerParams
import com.yandex.messenger.websdk.api.NotificationClickIntentFactory
import com.yandex.messenger.websdk.api.NotificationDecorator
import com.yandex.messenger.websdk.api.SupportInfoProvider
import com.yandex.messenger.websdk.api.WebChromeClientConfig
import com.yandex.messenger.websdk.api.MibeVelErrorHandler
import com.yandex.messenger.websdk.api.MibeVelNavigationInterceptor
import java.lang.ref.WeakReference

class MessengerFactory {

    /**
     * The click-intent factory, decorator and error handler may be null; every argument goes to
     * the ChatComponent constructor in the same order.
     */
    fun createMessenger(
        context: Context,
        messengerParams: MessengerParams,
        analyticsFactory: MessengerAnalyticsFactory,
        supportInfoProvider: SupportInfoProvider,
        notificationClickIntentFactory: NotificationClickIntentFactory?,
        notificationDecorator: NotificationDecorator?,
        webChromeClientConfig: WebChromeClientConfig,
        errorHandler: MibeVelErrorHandler?,
        navigationInterceptor: MibeVelNavigationInterceptor
    ): ChatComponent {
        return ChatComponent(
            context,
            messengerParams,
            analyticsFactory,
            supportInfoProvider,
            notificationClickIntentFactory,
            notificationDecorator,
            webChromeClientConfig,
            errorHandler,
            navigationInterceptor
        )
    }

    companion object {
        // Weakly held so the factory can be collected when no one uses it
        private var instanceRef: WeakReference<MessengerFactory>? = null

        fun getInstance(): MessengerFactory {
            // get() is null both before the first call and after collection; either way a new
            // factory is built and stored.
            return instanceRef?.get() ?: MessengerFactory().also { instance ->
                instanceRef = WeakReference(instance)
            }
        }
    }
}
