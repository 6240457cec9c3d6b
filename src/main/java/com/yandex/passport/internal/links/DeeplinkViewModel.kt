/*
 * Turns an incoming deep link into a DeeplinkTarget and publishes it through eventLiveData.
 * updateLoginProperties starts account loading, and the interaction's callback is the only caller
 * of dispatchDeeplink. dispatchDeeplink resolves the current account against the loaded list,
 * picks the link kind from the uri path and hands off to one of three routes. The QR-without-QR
 * and pay routes may run auto-login in a coroutine before posting, and they write the process uuid
 * or pay session id into the shared session params provider. openBrowser later reads the last
 * posted target to choose and report a browser.
 */
package com.yandex.passport.internal.links

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.AccountMode
import com.yandex.passport.internal.AccountList
import com.yandex.passport.internal.account.CurrentAccountResolver
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.autologin.AutoLoginUseCase
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.interaction.AccountsListInteraction
import com.yandex.passport.internal.links.DeeplinkTarget.AuthQrTarget
import com.yandex.passport.internal.links.DeeplinkTarget.PayUrlTarget
import com.yandex.passport.internal.links.DeeplinkTarget.QrWithoutQrSliderTarget
import com.yandex.passport.internal.links.DeeplinkTarget.QrWithoutQrTarget
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.SessionParamsProvider
import com.yandex.passport.internal.report.reporters.WebReporter
import com.yandex.passport.internal.storage.PreferenceStorage
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.browser.ExternalBrowser
import com.yandex.passport.internal.ui.browser.ExternalBrowser.KnownBrowser
import com.yandex.passport.internal.ui.util.ErrorTracker
import kotlinx.coroutines.launch
import java.net.UnknownHostException

internal class DeeplinkViewModel(
    private val currentAccountManager: CurrentAccountResolver,
    private val accountsRetriever: AccountsRetriever,
    private val reporter: WebReporter,
    private val cardUri: Uri,
    private val autoLoginUseCase: AutoLoginUseCase,
    private val preferenceStorage: PreferenceStorage,
    private val flagsRepository: ExperimentFlagResolver,
    private val commonParamsProvider: SessionParamsProvider,
    private val accountFilterRepository: AccountFilterRepository,
) : BaseViewModel() {
    private val accountsInteraction = observeInteraction(
        AccountsListInteraction(accountsRetriever, accountFilterRepository) { accountList, accounts, passportProperties ->
            dispatchDeeplink(accountList, accounts, passportProperties)
        }
    )
    /**
     * Holds the last posted target; openBrowser reads its value, which is null until a deep link
     * has been dispatched.
     */
    val eventLiveData = ErrorTracker<DeeplinkTarget>()

    // Returns the given account, otherwise tries auto-login among the filtered accounts.
    private suspend fun chooseAccount(account: MasterAccount?, passportProperties: LoginProperties): MasterAccount? {
        // Re-reads and filters accounts here with the login properties' filter, instead of reusing
        // the list that dispatchDeeplink received.
        val accountList = accountsRetriever.retrieve()
        val accounts = accountFilterRepository.filter(accountList.availableAccounts, passportProperties.filter)
        val masterAccount = account
            ?: run {
                // This runs only when no account was given: every filtered account has its per-uid
                // flag set to false before auto-login is tried.
                for (acc in accounts) {
                    preferenceStorage.forUid(acc.uid).setFlag(false)
                }

                val autoLoginParams = AutoLoginUseCase.Params(AccountMode.ONE_OR_MORE_ACCOUNT, accounts)
                // A failed auto-login result turns into null, so the caller gets no account
                // instead of an error.
                autoLoginUseCase.execute(autoLoginParams).getOrNull()
            }
        return masterAccount
    }

    private fun launchPayUrl(
        loginProperties: LoginProperties,
        account: MasterAccount?,
        uri: Uri,
        browserName: String?,
    ) {
        viewModelScope.launch {
            try {
                reporter.reportCustomUri(uri)

                // Missing parameters become empty strings; an empty pay_url parses to a uri with
                // no host, which ensurePayHost rejects.
                val paySessionId = uri.getQueryParameter("pay_session_id") ?: ""
                val url = uri.getQueryParameter("pay_url") ?: ""
                val payUri = Uri.parse(url)

                // The host check runs before the session id is stored or an account is chosen. A
                // rejected link therefore changes no session params and starts no auto-login; the
                // exception is caught below, reported, and nothing is posted.
                ensurePayHost(payUri)

                commonParamsProvider.setPaySessionId(paySessionId)
                val masterAccount = chooseAccount(account, loginProperties)

                reporter.reportCancel()
                eventLiveData.postValue(PayUrlTarget(payUri, masterAccount, paySessionId, browserName))
            } catch (t: Exception) {
                reporter.reportError(t)
            }
        }
    }

    private fun launchQrWithoutQr(
        loginProperties: LoginProperties,
        account: MasterAccount?,
        cardUri: Uri,
        url: Uri,
        browserName: String?,
    ) {
        // The process uuid comes from the outer card link, while origin comes from the inner
        // target url.
        val processId = cardUri.getQueryParameter("process_uuid") ?: ""
        val origin = url.getQueryParameter("origin") ?: ""

        commonParamsProvider.setProcessUuid(processId)
        reporter.reportOrigin(url, origin)

        // With the flag on, auto-login may run and the slider target is posted later from a
        // coroutine. With it off, the current account, possibly null, is posted at once.
        if (flagsRepository[AnnouncingFlag.QR_WITHOUT_QR_SLIDER]) {
            viewModelScope.launch {
                val chosenAccount = chooseAccount(account, loginProperties)

                // With a current account present, chooseAccount returns it untouched and the
                // result is CURRENT_ACCOUNT. With none, a successful auto-login gives AUTOLOGIN,
                // and otherwise the result is EMPTY.
                val from = when {
                    account != null -> WebReporter.Origin.CURRENT_ACCOUNT
                    chosenAccount != null -> WebReporter.Origin.AUTOLOGIN
                    else -> WebReporter.Origin.EMPTY
                }
                eventLiveData.postValue(
                    QrWithoutQrSliderTarget(url, chosenAccount, browserName, from)
                )
            }
        } else {
            eventLiveData.postValue(QrWithoutQrTarget(url, account, browserName))
        }
    }

    private fun dispatchDeeplink(
        accountList: AccountList,
        accounts: List<MasterAccount>,
        passportProperties: LoginProperties,
    ) {
        // The current account is used only if its uid is found in the loaded list; otherwise
        // account stays null.
        val account: MasterAccount? = currentAccountManager.getCurrentAccount()?.uid?.let(accountList::findAccountByUid)
        // Throws UnsupportedOperationException when the path matches no LinkPath, before anything
        // is posted.
        val type = detectDeeplinkType(cardUri)
        val targetUri = extractTargetUri(cardUri, type)
        // Read from the outer card link for every type, even when the target uri is the inner url.
        val browserName = cardUri.getQueryParameter("BrowserName")
        when (type) {
            LinkPath.AUTH_QR -> eventLiveData.postValue(AuthQrTarget(targetUri, account, browserName))
            LinkPath.AUTH_QR_WITHOUT_QR -> launchQrWithoutQr(passportProperties, account, cardUri, targetUri, browserName)
            LinkPath.PAY_URL -> launchPayUrl(passportProperties, account, targetUri, browserName)
        }
    }

    fun updateLoginProperties(loginProperties: LoginProperties) {
        accountsInteraction.loadAccounts(loginProperties)
    }

    fun openBrowser(activity: Activity, url: String) {
        val namedBrowser = toBrowserType(eventLiveData.value?.browserName)
        val uriString = eventLiveData.value?.uri?.toString() ?: ""
        // The browser is reported only when launchUrlInBrowser returns true, and null is reported
        // otherwise. The reported uri is the last target's uri, or empty if nothing was posted.
        reporter.reportBrowserOpen(uriString, namedBrowser.takeIf { ExternalBrowser.launchUrlInBrowser(activity, url, namedBrowser) })
    }

    /**
     * Compares the uri path exactly with each LinkPath's path and takes the first match.
     */
    private fun detectDeeplinkType(uri: Uri): LinkPath = LinkPath.values()
        .firstOrNull { p -> p.path == uri.path } ?: throw UnsupportedOperationException("Unknown deeplink $uri")

    private fun extractTargetUri(uri: Uri, type: LinkPath) = when (type) {
        LinkPath.AUTH_QR, LinkPath.PAY_URL -> uri
        // For QR-without-QR links the target is the nested url query parameter; when it is absent,
        // an empty string is parsed.
        LinkPath.AUTH_QR_WITHOUT_QR -> Uri.parse(uri.getQueryParameter("url") ?: "")
    }

    /**
     * Exact, case-sensitive match on the browser name from the link; a null or unlisted name
     * yields null.
     */
    private fun toBrowserType(browserName: String?): KnownBrowser? = when (browserName) {
        "ChromeMobile" -> KnownBrowser.CHROME
        "MIUI" -> KnownBrowser.XIAOMI
        "Samsung Internet" -> KnownBrowser.SAMSUNG
        "OperaMobile" -> KnownBrowser.OPERA
        "YandexBrowser" -> KnownBrowser.YA_BRO
        "MobileFirefox" -> KnownBrowser.FIREFOX
        "EUI" -> KnownBrowser.HUAWEI
        "YandexSearch" -> KnownBrowser.YA_SEARCHAPP
        else -> null
    }

    private fun ensurePayHost(uri: Uri) {
        val host = uri.host?.lowercase()
        // The host is lowercased first, then must equal the pay domain or end with a dot plus that
        // domain. A host that merely ends with the same letters without the dot boundary is
        // rejected, as is a null host.
        if (host != null && (host == "pay.yandex.ru" || host.endsWith(".pay.yandex.ru"))) return
        throw UnknownHostException("Unknown host ${uri.host} in $uri")
    }

    override fun onCleared() {
        // Clears the shared session params, into which this model wrote the process uuid and pay
        // session id, before the base cleanup runs.
        commonParamsProvider.clear()
        super.onCleared()
    }
}
