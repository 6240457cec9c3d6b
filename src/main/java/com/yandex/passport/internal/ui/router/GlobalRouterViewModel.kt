/*
 * Decides which screen a login request should open and turns that choice into an Intent.
 * startRouting resolves a RouterDestination in viewModelScope and emits it on resultsFlow. The
 * caller collects the flow and passes each destination to createIntent. The stored account list is
 * loaded lazily, only when a branch needs it, and at most once per routing call.
 */
package com.yandex.passport.internal.ui.router

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.AccountList
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.properties.AuthByQrProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.BouncerActivity
import com.yandex.passport.internal.ui.social.gimap.MailGIMAPActivity
import com.yandex.passport.internal.usecase.LoadFilteredAccountsUseCase
import com.yandex.passport.internal.util.ClassLoaderProvider
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class GlobalRouterViewModel : ViewModel() {
    private val processComponent: PassportProcessGlobalComponent = PassportDi.getPassportProcessGlobalComponent()
    private val loadAccountsUseCase = processComponent.loadAccountsUseCase

    /**
     * This flow has no replay and no buffer, so a destination emitted while nothing collects
     * resultsFlow is dropped. Collectors must subscribe before routing finishes.
     */
    private val results = MutableSharedFlow<RouterDestination>()

    val resultsFlow: SharedFlow<RouterDestination> = results
    /**
     * Each call launches its own coroutine and emits exactly one destination. That coroutine is
     * cancelled when the ViewModel is cleared.
     */
    fun startRouting(context: Context, loginProperties: LoginProperties) {
        viewModelScope.launch {
            val destination = resolveRoute(context, loginProperties)
            results.emit(destination)
        }
    }

    private suspend fun resolveRoute(context: Context, loginProperties: LoginProperties): RouterDestination {
        // LAZY start means the load runs only when something first awaits it. The web-view branch
        // returns without ever awaiting it, so no accounts are loaded there.
        val accountListDeferred = CoroutineScope(coroutineContext).async(start = CoroutineStart.LAZY) {
            loadAccountsUseCase.execute(
                params = LoadFilteredAccountsUseCase.Params(
                    loginProperties.filter,
                    loginProperties.visualProperties.isSocialAuthorizationEnabled
                )
            )
        }
        when {
            // The branches are checked in order and the first match wins. A request that allows
            // web-view auth while gimap is available never reaches the mailish checks.
            loginProperties.isAuthInWebViewAllowed && ClassLoaderProvider.isGimapAvailable(context) -> {
                return RouterDestination.AuthInWebView(loginProperties)
            }

            // This branch matches when the request itself names MAILISH_OTHER, or when the stored
            // account picked by uid or login has that social configuration.
            checkOtherMailish(loginProperties, accountListDeferred) -> {
                // A Deferred keeps its result, so awaiting it again here does not reload the list.
                // For example, if the check already awaited it, this reuses that result; if the
                // request named MAILISH_OTHER, the check short-circuited and the list is first
                // loaded here.
                val account = accountListDeferred.awaitAccount(loginProperties)
                return RouterDestination.MailGimap(loginProperties, account)
            }

            else -> {
                return RouterDestination.Bouncer(loginProperties)
            }
        }
    }

    /**
     * Awaiting starts the lazy load if it has not started yet, then suspends until the filtered
     * accounts are ready.
     */
    private suspend fun Deferred<LoadFilteredAccountsUseCase.Loaded>.awaitAccount(
        loginProperties: LoginProperties
    ): MasterAccount? {
        val accountsSnapshot = await().accountsSnapshot
        return accountsSnapshot.getAccount(loginProperties)
    }

    private suspend fun checkOtherMailish(loginProperties: LoginProperties,
                                          accountListDeferred: Deferred<LoadFilteredAccountsUseCase.Loaded>): Boolean {
        // Short-circuits: the account list is awaited only when the provider is not
        // MAILISH_OTHER.
        return loginProperties.socialConfiguration == PassportSocialConfiguration.MAILISH_OTHER ||
                SocialConfiguration.fromAccount(accountListDeferred.awaitAccount(loginProperties))?.id ==
                PassportSocialConfiguration.MAILISH_OTHER
    }

    /**
     * A uid takes precedence over a login. If neither is set, the lookup returns null.
     */
    private fun AccountList.getAccount(loginProperties: LoginProperties): MasterAccount? {
        if (loginProperties.uid != null) {
            return findAccountByUid(loginProperties.uid)
        }
        if (loginProperties.login != null) {
            return findAccountByName(loginProperties.login)
        }
        return null
    }

    fun createIntent(context: Context, data: RouterDestination): Intent {
        return when (data) {
            is RouterDestination.AuthInWebView -> {
                val loginProperties = data.loginProperties
                // The web-view destination is carried by auth-by-QR properties. Only the theme and
                // environment come from the login request, and the skip button is always hidden.
                val betterQrProperties = AuthByQrProperties.Builder()
                    .withTheme(loginProperties.theme)
                    .withEnvironment(loginProperties.filter.environment)
                    .withShowSkipButton(false)
                    .build()
                // The intent reopens GlobalRouterActivity with those QR properties rather than
                // launching a separate activity.
                GlobalRouterActivity.createIntent(context, betterQrProperties)
            }
            is RouterDestination.Bouncer -> {
                BouncerActivity.createIntent(context, data.loginProperties)
            }
            is RouterDestination.MailGimap -> {
                // selectedAccount may be null when no stored account matched the uid or login.
                MailGIMAPActivity.createIntent(context, data.loginProperties, data.selectedAccount)
            }

        }
    }

}
