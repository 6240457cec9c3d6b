package com.yandex.passport.internal.ui.webview.webcases

import android.net.Uri
import android.os.Bundle
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.ui.webview.WebViewActivity

/**
 * Binds the account a social network's app signed in to (its token) to the signed-in one: the
 * broker's bind-by-token page comes back to the close address with its status.
 */
internal class BindSocialNativeWebCase(
    private val environment: Environment,
    private val clientChooser: EnvironmentClientRegistry,
    private val data: Bundle
) : WebCase() {

    constructor(params: WebCaseParams) : this(params.environment, params.clientChooser, params.data)

    override val returnUrl: Uri
        get() = clientChooser.getConfig(environment).getCloseWebViewUri()

    override val startUrl: String
        get() = clientChooser.getConfig(environment).getBindByTokenUrl(
            checkNotNull(data.getString(KEY_APPLICATION)) { "no application" },
            returnUrl,
            checkNotNull(data.getString(KEY_SOCIAL_PROVIDER)) { "no social provider" },
            checkNotNull(data.getString(KEY_SOCIAL_TOKEN)) { "no social token" },
            data.getString(KEY_TASK_ID)
        )

    /** The broker's answer is its `status`: ok binds, anything else cancels. */
    override fun handleUrlChange(activity: WebViewActivity, currentUri: Uri) {
        if (urlMatches(currentUri, returnUrl)) {
            if (UrlUtils.getQueryParameter(currentUri.toString(), "status") == "ok") {
                finishWith(activity, Bundle())
            } else {
                activity.finish()
            }
        }
    }

    companion object {
        const val KEY_APPLICATION = "key-application"
        const val KEY_SOCIAL_PROVIDER = "key-social-provider"
        const val KEY_SOCIAL_TOKEN = "key-social-token"
        const val KEY_TASK_ID = "key-task-id"
    }
}
