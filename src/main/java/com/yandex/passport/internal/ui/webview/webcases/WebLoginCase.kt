/*
 * Runs a web login page whose start URL comes from the environment's config and is built from the
 * close-webview URI and a cancel URI derived from it. Navigation to either URI is intercepted in
 * handleUrlChange.
 */
package com.yandex.passport.internal.ui.webview.webcases

import android.net.Uri
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.ui.webview.WebViewActivity
import com.yandex.passport.common.url.UrlUtils

class WebLoginCase(
    private val environment: Environment,
    private val clientChooser: EnvironmentClientRegistry
) : WebCase() {

    override val baseUri: Uri = clientChooser.getConfig(environment).getCloseWebViewUri()

    /**
     * appendPath adds one segment, so a base path /x becomes /x/cancel while scheme, host and
     * query stay the same.
     */
    private val cancelUri = baseUri.buildUpon().appendPath("cancel").build()

    /**
     * A getter, so the config is queried again on every read, unlike baseUri, which is fixed when
     * the case is built.
     */
    override val startUrl: String?
        get() {
            val url = clientChooser.getConfig(environment)
                .getAuthWithBackUrl(baseUri.toString(), cancelUri.toString())
            // The URL is returned with the mda parameter appended
            return UrlUtils.appendParam(url, "mda=0")
        }

    override fun handleUrlChange(activity: WebViewActivity, url: Uri) {
        // Cancel is checked first; any URL matching neither branch is ignored.
        when {
            isSameUrl(url, cancelUri) -> activity.finish()
            isSameUrl(url, baseUri) -> openUrl(activity, environment, url)
        }
    }

    /**
     * Only environment and registry are taken from the params; their activity and data are not
     * used.
     */
    constructor(params: WebCaseParams) : this(
        params.environment,
        params.clientChooser
    )

    companion object
}
