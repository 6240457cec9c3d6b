package com.yandex.passport.internal.ui.webview.webcases

import android.net.Uri
import android.os.Bundle
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.TaskId
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.ui.webview.WebViewActivity

/**
 * A mail provider's OAuth consent through the social broker: the broker comes back to the close
 * address with the task of the granted access (`task_id`), which the screen hands back
 * ([TaskId]); coming back without one cancels.
 */
internal class MailOauthWebCase(
    private val environment: Environment,
    private val clientChooser: EnvironmentClientRegistry,
    private val data: Bundle
) : WebCase() {

    constructor(params: WebCaseParams) : this(params.environment, params.clientChooser, params.data)

    override val returnUrl: Uri
        get() = clientChooser.getConfig(environment).getCloseWebViewUri()

    override val startUrl: String
        get() = clientChooser.getConfig(environment).getBrokerStartUrl(
            checkNotNull(data.getString(KEY_SOCIAL_PROVIDER)) { "no social provider" },
            returnUrl.toString(),
            data.getString(KEY_SCOPE),
            null
        )

    override fun handleUrlChange(activity: WebViewActivity, currentUri: Uri) {
        if (urlMatches(currentUri, returnUrl)) {
            val taskId = UrlUtils.getQueryParameter(currentUri.toString(), TASK_ID)
            if (taskId != null) {
                finishWith(activity, TaskId(taskId).toBundle())
            } else {
                activity.finish()
            }
        }
    }

    companion object {
        const val KEY_SOCIAL_PROVIDER = "key-social-provider"
        const val KEY_SCOPE = "key-scope"
        private const val TASK_ID = "task_id"
    }
}
