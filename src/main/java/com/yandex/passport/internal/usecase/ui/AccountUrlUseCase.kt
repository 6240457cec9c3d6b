/*
 * Looks up a stored account by uid and builds the URL of its password-change page, paired with the
 * environment's close-web-view URI. Accounts are read on the IO dispatcher. The environment comes
 * from the account's own uid, and the domain comes from the current UI locale, so the same uid can
 * yield different domains under different UI languages.
 */
package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.common.LocaleDomainMapper
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.helper.AuthUrlHelper
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.properties.AuthorizationUrlProperties
import com.yandex.passport.internal.ui.AuthUrlResult
import kotlinx.coroutines.withContext

internal class AccountUrlUseCase(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: AccountsRetriever,
    private val clientChooser: EnvironmentClientRegistry,
    private val uiLanguageProvider: UiLanguageProvider,
    private val tldResolver: LocaleDomainMapper,
    private val personProfileHelper: AuthUrlHelper,
) : UseCase<AccountUrlUseCase.Params, AuthUrlResult>(coroutineDispatchers.main) {

    override suspend fun execute(params: Params) = doExecute(params)

    override suspend fun doExecute(params: Params): Result<AuthUrlResult> {
        // The account list is fetched on the IO dispatcher, and the method then resumes on the
        // context it was called from.
        val accounts = withContext(coroutineDispatchers.io) { accountsRetriever.retrieve() }
        // A uid with no matching account ends the call with a failure Result rather than a thrown
        // exception.
        val account = accounts.findAccountByUid(params.uid)
            ?: return Result.failure(Exception("Account with uid ${params.uid} not found"))

        val credentials = account.uid
        val environment = credentials.environment
        val client = clientChooser.getConfig(environment)
        val uiLanguage = uiLanguageProvider.uiLanguage.locale
        val domain = tldResolver.getDomainForLocale(uiLanguage)
        // No extra query parameters are passed (empty map), so only the uid, the password-change
        // URL and the locale domain shape the link.
        val url = personProfileHelper.buildUri(
            AuthorizationUrlProperties(
                credentials,
                client.getPasswordChangeUrl(),
                domain,
                emptyMap())
        )
        // Only building the result is wrapped here; errors thrown by retrieve, getConfig or
        // buildUri above leave the method as exceptions rather than as a failure Result.
        return runCatching {
            AuthUrlResult(url.toString(), client.getCloseWebViewUri(), environment)
        }
    }

    data class Params(
        val uid: Uid
    )
}
