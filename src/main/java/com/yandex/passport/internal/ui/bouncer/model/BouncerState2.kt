/*
 * Lists, as a sealed internal interface, every state the bouncer UI can be in, each state holding
 * only the data its screen needs: login properties and accounts, a web case, Sloth parameters with
 * their view model, or error details, so a `when` over the state needs no else branch.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.loading.LoadingStateSource
import com.yandex.passport.internal.ui.common.web.WebCase
import com.yandex.passport.internal.ui.domik.ExternalAuthRequest
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.ui.SlothViewModel

internal sealed interface BouncerState2 {
    object Idle : BouncerState2

    data class Roundabout(
        val loginProperties: LoginProperties,
        val accounts: List<AccountItem>,
    ) : BouncerState2

    /**
     * showBackground defaults to false, so a background appears only when a caller asks for it.
     */
    data class Loading(
        val canCancel: Boolean,
        val showBackground: Boolean = false,
    ) : BouncerState2

    data class WaitConnection(
        val hideCLoseButton: Boolean,
        val interactor: LoadingStateSource,
    ) : BouncerState2

    /**
     * The defaults describe a relogin with account change allowed, no preselected account, no
     * external request and forceNative off, so callers pass only what differs.
     */
    data class Fallback(
        val properties: LoginProperties,
        val canGoBack: Boolean,
        val masterAccounts: List<MasterAccount> = emptyList(),
        val selectedAccount: MasterAccount? = null,
        val isAccountChangeAllowed: Boolean = true,
        val isRelogin: Boolean = true,
        val externalAuthRequest: ExternalAuthRequest? = null,
        val forceNative: Boolean = false,
    ) : BouncerState2

    data class Challenge(
        val webCase: WebCase,
        val uid: Uid,
        val theme: PassportTheme,
    ) : BouncerState2

    data class Sloth(
        val params: SlothParams,
        val interactor: SlothViewModel,
    ) : BouncerState2

    /**
     * Tag and description are always present, while the throwable may be null for errors with no
     * exception behind them.
     */
    data class Error(
        val tag: String,
        val description: String,
        val throwable: Throwable?,
    ) : BouncerState2
}
