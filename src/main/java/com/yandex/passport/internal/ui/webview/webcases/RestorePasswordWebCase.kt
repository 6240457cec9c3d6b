/*
 * Drives the password-restoration web page: the start URL comes from the environment's client
 * config, built from an optional login in the data bundle and the close-webview URI as the return
 * target. Each URL change is compared with that return URI, and a match is passed to
 * handleReturnUrl with this case's environment.
 */
package com.yandex.passport.internal.ui.webview.webcases

import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import com.yandex.passport.R
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.ui.webview.WebViewActivity

/**
 * Class describes behaviour of restore password webcase with its own return, redirection or
 * intercepting logic
 */
internal class RestorePasswordWebCase(
    private val environment: Environment,
    private val clientChooser: EnvironmentClientRegistry,
    private val data: Bundle,
    private val packageName: String
) : WebCase() {

    /**
     * Builds the case from shared parameters, taking the package name from the hosting activity.
     */
    constructor(params: WebCaseParams) : this(
        environment = params.environment,
        clientChooser = params.clientChooser,
        data = params.data,
        packageName = params.activity.packageName
    )

    override val returnUrl: Uri
        get() {
            // Recomputed from the config on every read, so startUrl and handleUrlChange use the
            // same value.
            return clientChooser.getConfig(environment).getCloseWebViewUri()
        }

    override val startUrl: String
        get() {
            // Null when the bundle has no login under this key; the null is passed on as is.
            val login = data.getString(KEY_LOGIN)
            return clientChooser.getConfig(environment).getRestorationUrl(
                login,
                returnUrl
            )
        }

    override fun getTitle(resources: Resources): String {
        return resources.getString(R.string.passport_restore_password_title)
    }

    override fun handleUrlChange(activity: WebViewActivity, currentUri: Uri) {
        // Navigations that do not match the return URI are ignored.
        if (urlMatches(currentUri, returnUrl)) {
            handleReturnUrl(activity, environment, currentUri)
        }
    }

    companion object {
        private const val KEY_LOGIN = "key-login"
    }

}
