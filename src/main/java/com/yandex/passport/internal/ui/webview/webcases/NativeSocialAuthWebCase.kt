package com.yandex.passport.internal.ui.webview.webcases

import android.net.Uri
import android.os.Bundle
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.ui.webview.WebViewActivity

/**
 * The web end of a sign-in a social network's app started: the native start page, given the
 * application the network's app signed in to, comes back to the close address signed in.
 */
internal class NativeSocialAuthWebCase(
    private val environment: Environment,
    private val clientChooser: EnvironmentClientRegistry,
    private val data: Bundle
) : WebCase() {

    constructor(params: WebCaseParams) : this(params.environment, params.clientChooser, params.data)

    override val returnUrl: Uri
        get() = clientChooser.getConfig(environment).getCloseWebViewUri()

    override val startUrl: String
        get() = clientChooser.getConfig(environment).getNativeSocialStartUrl(
            checkNotNull(data.getString(KEY_SOCIAL_PROVIDER)) { "no social provider" },
            returnUrl.toString(),
            checkNotNull(data.getString(KEY_APPLICATION)) { "no application" }
        )

    override fun handleUrlChange(activity: WebViewActivity, currentUri: Uri) {
        if (urlMatches(currentUri, returnUrl)) {
            handleReturnUrl(activity, environment, currentUri)
        }
    }

    companion object {
        const val KEY_SOCIAL_PROVIDER = "key-social-provider"
        const val KEY_APPLICATION = "key-application"
    }
}
