package com.yandex.passport.internal.ui.challenge

import android.app.Activity
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.ui.common.ProgressSlab
import com.yandex.passport.internal.ui.common.web.UrlChecker
import com.yandex.passport.internal.ui.common.web.UrlPolicy
import com.yandex.passport.internal.ui.common.web.WebViewController
import com.yandex.passport.internal.ui.common.web.WebViewLoader
import com.yandex.passport.internal.ui.common.web.WebViewUi
import com.yandex.passport.internal.Environment

/**
 * What every challenge screen's graph holds (set current account, log out, delete forever), built
 * as the library's graph builds it, from the process component's getters and the screen's
 * [activity] and [progress] settings, each on first use: the slot holder, the web page slab over
 * one web view UI and its controller, and the progress slab.
 */
internal class ChallengeParts(
    component: PassportProcessGlobalComponent,
    activity: Activity,
    progress: ProgressProperties,
) : ChallengeComponent {

    private val helper by lazy { ChallengeActivityHelper(activity) }

    private val webViewUi by lazy { WebViewUi(component.properties, activity, progress) }

    private val web by lazy {
        WebViewLoader(webViewUi, activity, WebViewController(webViewUi), component.eventReporter, UrlPolicy(PageHostsOnly))
    }

    private val progressSlab by lazy { ProgressSlab(activity, component.properties, progress) }

    override fun getUi() = helper

    override fun getWebSlab() = web

    override fun getLoader() = progressSlab

    /**
     * The url checks of a challenge page until the process graph builds its checker from the
     * backend's white list: the page's own host is the only one it opens, nothing goes out.
     */
    private object PageHostsOnly : UrlChecker {
        override fun isAllowedHost(host: String) = false
        override fun isAllowedUrl(url: String) = false
        override fun isTrustedUrl(url: String) = false
        override fun isEnabledForUser(url: String, environment: Environment, uid: Long) = false
        override fun isExternalAndCancelUrl(url: String) = false
        override fun isExternalUrl(url: String) = false
    }
}
