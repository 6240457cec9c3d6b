package com.yandex.passport.internal.ui.social.gimap

import androidx.lifecycle.MutableLiveData
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.stash.StashCell
import com.yandex.passport.internal.ui.base.BaseViewModel
import org.json.JSONException

/**
 * The view model of [MailGIMAPActivity], which its screens share: the login's [state] that each
 * screen reads and changes, and its outcomes: the account signed in ([accountResult]), or the
 * provider whose own sign-in the address takes ([providerResult]).
 */
class GimapViewModel(
    private val environment: Environment,
    initialState: EventType,
    private val accountsUpdater: AccountsUpdater,
) : BaseViewModel() {

    @Volatile
    var state: EventType = initialState
        private set

    val accountResult = MutableLiveData<MasterAccount>()

    val providerResult = MutableLiveData<Pair<String, ErrorHandler>>()

    fun getEnvironment(): Environment = environment

    /** The state [modifier] makes of the current one becomes the state, and is returned. */
    @Synchronized
    fun updateState(modifier: (EventType) -> EventType): EventType = modifier(state).also { state = it }

    /** The address [login] takes the sign-in of [handler]'s provider. */
    fun onImapResult(login: String, handler: ErrorHandler) {
        providerResult.postValue(login to handler)
    }

    fun saveLogin(login: String, handler: ErrorHandler) {
        updateState { it.copy(login = login) }
        onImapResult(login, handler)
    }

    /** The [account] signed in keeps the login's settings (no passwords) to sign in again. */
    @Throws(JSONException::class)
    fun saveAccount(account: MasterAccount, state: EventType) {
        accountsUpdater.updateStash(account, StashCell.GIMAP_TRACK to state.toJson().toString())
    }
}
