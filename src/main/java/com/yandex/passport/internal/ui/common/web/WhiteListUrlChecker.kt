package com.yandex.passport.internal.ui.common.web

import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.config.WhiteListStorage
import com.yandex.passport.internal.network.FrontendUrls
import com.yandex.passport.internal.sloth.AgreementProvider
import java.util.Locale
import java.util.regex.PatternSyntaxException

/**
 * The process graph's [UrlChecker], from its three sources: the white list the backend's config
 * sends (`white_list_regex`, kept by [WhiteListStorage]), the agreement pages the sign-in page
 * links to ([AgreementProvider]) and the library's own servers ([FrontendUrls]).
 */
internal class WhiteListUrlChecker(
    private val whiteListStorage: WhiteListStorage,
    private val agreementProvider: AgreementProvider,
    private val frontendUrls: FrontendUrls,
) : UrlChecker {

    /** A host of the library's servers (backend, frontend, social, web account manager) in any environment. */
    override fun isAllowedHost(host: String): Boolean =
        environments.any { environment -> host in serverHosts(environment) }

    /** The whole address matches the config's white list; none is stored before the first config. */
    override fun isAllowedUrl(url: String): Boolean {
        val whiteList = whiteListStorage.getWhiteList() ?: return false
        return try {
            Regex(whiteList).matches(url)
        } catch (e: PatternSyntaxException) {
            false
        }
    }

    /** The user agreement and privacy policy pages the sign-in page links to. */
    override fun isTrustedUrl(url: String): Boolean = agreementProvider.isAgreementUrl(url)

    /** The account's own frontend: the page's host is the one its environment serves the account from. */
    override fun isEnabledForUser(url: String, environment: Environment, uid: Long): Boolean =
        UrlUtils.getHost(url).equals(UrlUtils.getHost(frontendUrls.fetchPassportUrl(environment, uid)), ignoreCase = true)

    /** None of the checker's sources names an address to be handed to the browser. */
    override fun isExternalAndCancelUrl(url: String): Boolean = false

    override fun isExternalUrl(url: String): Boolean = false

    private fun serverHosts(environment: Environment): Set<String> = listOf(
        frontendUrls.fetchTokenUrl(environment, 0),
        frontendUrls.fetchPassportUrl(environment, 0),
        frontendUrls.buildSocialUrl(environment, 0),
        frontendUrls.buildRedirectUrl(environment, null),
    ).map { UrlUtils.getHost(it).lowercase(Locale.US) }.toSet()

    private companion object {
        val environments = listOf(
            Environment.PRODUCTION,
            Environment.TEAM_PRODUCTION,
            Environment.TESTING,
            Environment.TEAM_TESTING,
            Environment.RC,
        )
    }
}
