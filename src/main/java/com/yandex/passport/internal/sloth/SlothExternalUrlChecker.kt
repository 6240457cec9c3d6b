/*
 * Implements the sloth ExperimentFlags contract by handing url and host checks to UrlChecker,
 * converting the account environment to the internal one where needed. Only isEnabled differs: it
 * tests whether the url's host is in ConfigStorage's host list for that environment.
 */
package com.yandex.passport.internal.sloth

import com.yandex.passport.common.account.AccountEnvironment
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.config.ConfigStorage
import com.yandex.passport.internal.ui.common.web.UrlChecker
import com.yandex.passport.sloth.dependencies.ExperimentFlags

class SlothExternalUrlChecker(
    private val configStorage: ConfigStorage,
    private val urlChecker: UrlChecker
) : ExperimentFlags {
    override fun isAllowedHost(host: String): Boolean =
        urlChecker.isAllowedHost(host)

    override fun isAllowedUrl(url: String): Boolean =
        urlChecker.isAllowedUrl(url)

    override fun isTrustedUrl(url: String): Boolean =
        urlChecker.isTrustedUrl(url)

    override fun isEnabledForUser(url: String, environment: AccountEnvironment, uid: Long): Boolean =
        urlChecker.isEnabledForUser(url, environment.toInternalEnvironment(), uid)

    /**
     * Calls contains on the host that UrlUtils.getHost extracts. No uid is involved, unlike
     * isEnabledForUser.
     */
    override fun isEnabled(url: String, environment: AccountEnvironment): Boolean =
        configStorage.getHosts(environment.toInternalEnvironment()).contains(UrlUtils.getHost(url))

    override fun isExternalAndCancelUrl(url: String): Boolean =
        urlChecker.isExternalAndCancelUrl(url)

    override fun isExternalUrl(url: String): Boolean =
        urlChecker.isExternalUrl(url)
}
