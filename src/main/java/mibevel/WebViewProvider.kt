/*
 * Builds a new MessengerWebViewController on each call, wiring every dependency from the same
 * ChatComponent. The foreground manager calls it only when no controller is attached.
 */
package mibevel

import app.messenger.ChatComponent

class WebViewProvider(private val component: ChatComponent) {

    /**
     * Nothing is cached here, so each call returns a separate controller, and callers must keep
     * the one they receive.
     */
    fun createController() = MessengerWebViewController(
        activityContext = component.context(),
        hostAppDataProvider = component.hostAppDataProvider(),
        authTokenProvider = component.tokenAuthentication(),
        pushTokenManager = component.pushTokenManager(),
        supportInfoProvider = component.supportInfoProvider(),
        looper = component.looper(),
        analytics = component.analytics(),
        messengerParams = component.messengerParams(),
        extraWebChromeClientConfig = component.webChromeClientConfig(),
        unreadCountTracker = component.unreadTracker(),
        connectivityMonitor = component.connectivityMonitor(),
        providerHub = component.providerHub(),
        webViewSettings = component.webViewSettings(),
        messengerFragmentHostFactory = component.messengerFragmentHostFactory(),
        webViewStarter = component.webViewStarter(),
        mibeVelNavigationInterceptor = component.navigationInterceptor(),
    )
}
