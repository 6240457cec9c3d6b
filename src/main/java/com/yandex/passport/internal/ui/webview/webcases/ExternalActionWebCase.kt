package com.yandex.passport.internal.ui.webview.webcases

import android.net.Uri
import android.os.Bundle
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.ui.webview.WebViewActivity

/**
 * An action the backend asks the user to take on the web (its track): the frontend's auth page
 * for the track comes back to the close address signed in; the screen ends with its session.
 */
internal class ExternalActionWebCase(
    private val environment: Environment,
    private val clientChooser: EnvironmentClientRegistry,
    private val data: Bundle
) : WebCase() {

    constructor(params: WebCaseParams) : this(params.environment, params.clientChooser, params.data)

    override val returnUrl: Uri
        get() = clientChooser.getConfig(environment).getCloseWebViewUri()

    override val startUrl: String
        get() = clientChooser.getConfig(environment).getAuthUrl(
            checkNotNull(data.getString(KEY_TRACK_ID)) { "no track id" },
            returnUrl.toString()
        )

    override fun handleUrlChange(activity: WebViewActivity, currentUri: Uri) {
        if (urlMatches(currentUri, returnUrl)) {
            handleReturnUrl(activity, environment, currentUri)
        }
    }

    companion object {
        const val KEY_TRACK_ID = "key-track-id"
    }
}
