/*
 * Exposes account, banner, tariff and button state as StateFlows collected in viewModelScope, and
 * forwards UI events either to the repository, through coroutines launched in that scope, or to
 * the action handler. The selected account is derived from the same account state: values that are
 * AccountsUiModel pass through AccountStateFlow, then SelectedAccountFlow picks the user row whose
 * uid equals currentUid. confirmAccount reads that derived value, so it acts on whatever was last
 * emitted.
 */
package app.account.ui

import account.AccountUid as AccountId
import account.OptionalAccount as ButtonValue
import account.Environment as Environment2
import account.repository.AccountRepository
import account.mapping.toAccountId
import account.model.AccountSliderHeading
import account.model.DsAccountUid as AccountUid
import account.ui.AccountRow
import account.ui.AccountsUiModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.ActionHandler
import app.state.FlowProvider
import app.state.StateSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AccountViewModel(
    private val actionDelegate: ActionHandler,
    private val accountRepository: AccountRepository,
    accountStateDelegate: StateSource,
    stateDelegate: FlowProvider
) : ViewModel() {

    /**
     * Collection starts as soon as the view model is created. Until the delegate emits, readers
     * get a model with uid 0, PRODUCTION and no rows.
     */
    val accountState = accountStateDelegate.state.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = AccountsUiModel(AccountId(0L, Environment2.PRODUCTION), emptyList())
    )

    /**
     * Banners come from secondary, tariffs from primary and buttons from tertiary. Each list is
     * empty until its first emission.
     */
    val bannerState = stateDelegate.secondary.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = emptyList()
    )

    val tariffState = stateDelegate.primary.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = emptyList()
    )

    val buttonState = stateDelegate.tertiary.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = emptyList()
    )

    // The account row whose uid is the current one, or null.
    private val selectedAccount: StateFlow<AccountRow.User?> =
        SelectedAccountFlow(AccountStateFlow(accountStateDelegate.state))
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = null
            )

    fun selectAccount(newUid: AccountUid) {
        // The login call is launched and not awaited, and it is cancelled if the view model is
        // cleared first.
        viewModelScope.launch { accountRepository.login(newUid.toAccountId()) }
    }

    /** Asks the user to sign in with one more account. */
    fun onAddNewAccount() {
        viewModelScope.launch { accountRepository.requestLogin() }
    }

    fun refresh() {
        viewModelScope.launch { accountRepository.refreshAccounts() }
    }

    fun onBannerClick(bannerId: String) {
        actionDelegate.remove(bannerId)
    }

    fun onButtonValueChanged(buttonId: String, value: ButtonValue) {
        actionDelegate.handleWithType(buttonId, value)
    }

    fun onAccountChanged(selectedAccount: AccountSliderHeading?) {
        // A null heading is ignored.
        if (selectedAccount != null) actionDelegate.handle(selectedAccount)
    }

    fun confirmAccount() {
        // Does nothing when no model has arrived yet or when no user row matches currentUid.
        selectedAccount.value?.uid?.let { accountRepository.clearSession(it) }
    }

    fun onTariffSelected(tariffId: String) {
        actionDelegate.dismiss(tariffId)
    }
}


// Passes on only the values that are an AccountsUiModel.
class AccountStateFlow(
    private val upstream: Flow<Any>
) : Flow<AccountsUiModel> {
    override suspend fun collect(collector: FlowCollector<AccountsUiModel>) {
        upstream.collect {
            // Values of any other type are dropped without error.
            if (it is AccountsUiModel) {
                collector.emit(it)
            }
        }
    }
}

class SelectedAccountFlow(
    private val upstream: Flow<AccountsUiModel>
) : Flow<AccountRow.User?> {
    override suspend fun collect(collector: FlowCollector<AccountRow.User?>) {
        upstream.collect { model ->
            collector.emit(
                model.accounts.find {
                    // If several user rows share currentUid, find returns the first one. A
                    // non-user row never matches, and the cast yields null when nothing is found.
                    it is AccountRow.User && it.uid == model.currentUid
                } as? AccountRow.User
            )
        }
    }
}
