package com.yandex.passport.internal.ui.webview.webcases

import android.net.Uri
import android.os.Bundle
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.ui.webview.WebViewActivity

/**
 * Binds a social network's account to the signed-in one on the web: the broker's bind page for
 * the account's track comes back to the close address with its status.
 */
internal class BindSocialWebCase(
    private val environment: Environment,
    private val clientChooser: EnvironmentClientRegistry,
    private val data: Bundle
) : WebCase() {

    constructor(params: WebCaseParams) : this(params.environment, params.clientChooser, params.data)

    override val returnUrl: Uri
        get() = clientChooser.getConfig(environment).getCloseWebViewUri()

    override val startUrl: String
        get() = clientChooser.getConfig(environment).getBindSocialUrl(
            checkNotNull(data.getString(KEY_SOCIAL_PROVIDER)) { "no social provider" },
            returnUrl.toString(),
            data.getString(KEY_TRACK_ID)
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
        const val KEY_SOCIAL_PROVIDER = "key-social-provider"
        const val KEY_TRACK_ID = "key-track-id"
    }
}
