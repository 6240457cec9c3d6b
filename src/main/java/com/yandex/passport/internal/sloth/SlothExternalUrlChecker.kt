package com.yandex.passport.internal.sloth

import com.yandex.passport.common.account.AccountEnvironment
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.config.ConfigStorage
import com.yandex.passport.internal.ui.common.web.UrlChecker
import com.yandex.passport.sloth.dependencies.ExperimentFlags

/**
 * Exposes UrlChecker through the sloth ExperimentFlags interface. AccountEnvironment is converted
 * to the internal environment wherever one is needed.
 */
class SlothExternalUrlChecker(
    private val configStorage: ConfigStorage,
    private val urlChecker: UrlChecker
) : ExperimentFlags {
    override fun isValidHost(host: String): Boolean =
        urlChecker.isValidHost(host)

    override fun isValidUrl(url: String): Boolean =
        urlChecker.isValidUrl(url)

    override fun isRegExperimentActive(url: String): Boolean =
        urlChecker.isRegExperimentActive(url)

    override fun isRegExperimentForCurrentUser(url: String, environment: AccountEnvironment, uid: Long): Boolean =
        urlChecker.isRegExperimentForCurrentUser(url, environment.toInternalEnvironment(), uid)

    /**
     * This is the only check answered from config. The URL's host must be in the host list
     * configured for that environment.
     */
    override fun isStackCustomHostForEnvironment(url: String, environment: AccountEnvironment): Boolean =
        configStorage.getHosts(environment.toInternalEnvironment()).contains(UrlUtils.getHost(url))

    override fun requiredPhpSessionIdExperiment(url: String): Boolean =
        urlChecker.requiredPhpSessionIdExperiment(url)

    override fun isSpreadContext(url: String): Boolean =
        urlChecker.isSpreadContext(url)
}
