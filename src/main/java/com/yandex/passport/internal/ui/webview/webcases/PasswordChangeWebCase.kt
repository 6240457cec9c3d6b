package com.yandex.passport.internal.ui.webview.webcases

import android.net.Uri
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.ui.webview.WebViewActivity

/**
 * The profile's password change page, which comes back to the close address when the password is
 * changed; the screen ends with the session the new password left.
 */
internal class PasswordChangeWebCase(
    private val environment: Environment,
    private val clientChooser: EnvironmentClientRegistry
) : WebCase() {

    constructor(params: WebCaseParams) : this(params.environment, params.clientChooser)

    override val returnUrl: Uri
        get() = clientChooser.getConfig(environment).getCloseWebViewUri()

    override val startUrl: String
        get() = clientChooser.getConfig(environment).getPasswordChangeUrl()

    override fun handleUrlChange(activity: WebViewActivity, currentUri: Uri) {
        if (urlMatches(currentUri, returnUrl)) {
            handleReturnUrl(activity, environment, currentUri)
        }
    }
}
