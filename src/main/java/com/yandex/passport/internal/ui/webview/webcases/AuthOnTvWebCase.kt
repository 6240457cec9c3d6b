package com.yandex.passport.internal.ui.webview.webcases

import android.net.Uri
import android.os.Bundle
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.ui.webview.WebViewActivity

/**
 * Sign-in on a TV: the frontend's smart TV page (lite when asked, with the sign-in code when there is
 * one) comes back to the close address signed in; the screen ends with its session.
 */
internal class AuthOnTvWebCase(
    private val environment: Environment,
    private val clientChooser: EnvironmentClientRegistry,
    private val data: Bundle
) : WebCase() {

    constructor(params: WebCaseParams) : this(params.environment, params.clientChooser, params.data)

    override val returnUrl: Uri
        get() = clientChooser.getConfig(environment).getCloseWebViewUri()

    override val startUrl: String
        get() = clientChooser.getConfig(environment).getSmartTvAuthUrl(
            returnUrl.toString(),
            data.getBoolean(KEY_LITE_MODE),
            data.getString(KEY_AUTH_CODE)
        )

    override fun handleUrlChange(activity: WebViewActivity, currentUri: Uri) {
        if (urlMatches(currentUri, returnUrl)) {
            handleReturnUrl(activity, environment, currentUri)
        }
    }

    companion object {
        const val KEY_LITE_MODE = "key-lite-mode"
        const val KEY_AUTH_CODE = "key-auth-code"
    }
}
