/* Stand-in for the Messenger web SDK's MibeVel entry point (the maker's SDK, not served): builds a
 * messenger from the host app's parameters and providers, takes the user's auth token and gives
 * the fragment that shows a chat. It joins the project's own chat code: the messenger is the
 * ChatComponent from MessengerFactory and the fragment is SupportChatFragment. Only what the app
 * calls. */
package com.yandex.messenger.websdk.api

import android.content.Context
import androidx.fragment.app.Fragment
import app.chat.SupportChatFragment
import app.messenger.ChatComponent
import app.messenger.MessengerFactory

class MibeVel(
    context: Context,
    params: MessengerParams,
    analyticsFactory: MessengerAnalyticsFactory,
    supportInfoProvider: SupportInfoProvider,
    notificationClickIntentFactory: NotificationClickIntentFactory?,
    notificationDecorator: NotificationDecorator?,
    webChromeClientConfig: WebChromeClientConfig?,
    errorHandler: MibeVelErrorHandler?,
    navigationInterceptor: MibeVelNavigationInterceptor?,
) {
    private val component: ChatComponent = MessengerFactory.getInstance().createMessenger(
        context,
        params,
        analyticsFactory,
        supportInfoProvider,
        notificationClickIntentFactory,
        notificationDecorator,
        webChromeClientConfig ?: WebChromeClientConfig(),
        errorHandler,
        navigationInterceptor ?: NoNavigationInterceptor,
    )

    /** The messenger's authentication: the host app hands it the user's token. */
    fun b(): Authentication = component.authentication()

    /** A fragment that shows the requested chat. */
    fun e(chatRequest: ChatRequest): Fragment = SupportChatFragment(component, chatRequest, null, null)

    private object NoNavigationInterceptor : MibeVelNavigationInterceptor {
        override fun b() = Unit

        override fun d() = Unit
    }
}
