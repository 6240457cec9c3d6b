/*
 * Bundles per-fragment helpers for a messenger web view: the hosting activity, a permission
 * requester, a download handler built on that requester, and a file chooser. Instances are created
 * only through Factory, which pulls the auth token provider, analytics and HTTP client from a
 * ChatComponent.
 */
package mibevel

import android.app.Activity
import androidx.fragment.app.Fragment
import app.auth.AuthTokenProvider
import app.chat.AnalyticsReporter
import app.chat.DownloadHandler
import app.chat.FileChooser
import app.chat.PermissionRequester
import app.messenger.ChatComponent
import okhttp3.OkHttpClient

class MessengerFragmentHost private constructor(
    fragment: Fragment,
    val delegate: Delegate?,
    authTokenProvider: AuthTokenProvider,
    analytics: AnalyticsReporter,
    okHttpClient: OkHttpClient,
) {

    interface Delegate {
        /**
         * Receives the outcome of a show request for the given controller.
         */
        fun onShowResult(controller: MessengerWebViewController, result: MessengerWebViewController.ShowResult)

        /**
         * Defaults to false, so back presses stay unhandled unless a delegate overrides this.
         */
        fun isBackHandled(): Boolean {
            return false
        }
    }

    /**
     * requireActivity throws when the fragment is not attached, so create must run only after the
     * fragment is attached.
     */
    val activity: Activity = fragment.requireActivity()

    val fragmentBridge = PermissionRequester(fragment)

    val webViewFactory = DownloadHandler(
        activity = activity,
        permissionManager = fragmentBridge,
        analytics = analytics,
        authTokenProvider = authTokenProvider,
        okHttpClient = okHttpClient,
    )

    val fragmentLifecycle = FileChooser(fragment)

    class Factory internal constructor(private val component: ChatComponent) {
        fun create(fragment: Fragment, delegate: Delegate?): MessengerFragmentHost {
            return MessengerFragmentHost(
                fragment,
                delegate,
                authTokenProvider = component.authTokenProvider(),
                analytics = component.analytics(),
                okHttpClient = component.okHttpClient(),
            )
        }
    }
}
