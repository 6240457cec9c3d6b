/*
 * Reports the signed-in accounts to the SDK as Account2 values and forwards later account
 * additions and removals to SdkFacade. getAccounts reads the store's current state synchronously.
 * The init block captures that list first, then collects the state flow and compares each new list
 * with the previous one. The store is resolved from ConnectivityScope on first use, which is the
 * getAccounts call in init.
 */
package observability.sync

import app.di.CoroutineDispatchers
import app.di.PassportAccountProvider
import app.di.connectivity.ConnectivityScope
import app.di.passportAccountProvider
import app.diagnostics.DefaultCoroutineDispatchers
import app.engine.Account2
import app.engine.HostAppDataProvider
import app.engine.SdkFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AccountListProvider(
    override val coroutineDispatchers: CoroutineDispatchers = DefaultCoroutineDispatchers(),
) : HostAppDataProvider {

    /**
     * A SupervisorJob keeps a failing child coroutine from cancelling the scope; collection runs
     * on the background dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatchers.background())
    private val accountStore by lazy { createStore() }
    init {
        val initial = getAccounts()
        scope.launch {
            accountStore.state.map { state ->
                (state.accountsOrNull ?: listOf()).map { Account2(it.uid, it.env.toEnvironment()) }
            }
                // The current list is already known, so only later changes are reported.
                .drop(1)
                .collect(object : FlowCollector<List<Account2>> {

                    // Seeded with the list read before collection starts, so the first diff is
                    // taken against what getAccounts already returned.
                    var current = initial

                    override suspend fun emit(value: List<Account2>) {
                        handleAccounts(value)
                    }

                    suspend fun handleAccounts(accounts: List<Account2>) {
                        // List minus drops every element equal to one in the other list. Example:
                        // current [A, B] and accounts [B, C] give inserted [C] and removed [A];
                        // additions are reported before removals.
                        val inserted = accounts.minus(current)
                        val removed = current.minus(accounts)
                        inserted.forEach {
                            SdkFacade.onAccountAdded(it)
                        }
                        removed.forEach {
                            SdkFacade.onAccountRemoved(it)
                        }
                        // Remembered so the next emission is compared with the latest list, not
                        // the initial one.
                        current = accounts
                    }
                })
        }
    }

    override fun getAccounts(): List<Account2> {
        // A null account list yields an empty list rather than null.
        return accountStore.state.value.accountsOrNull?.map {
            Account2(it.uid, it.env.toEnvironment())
        } ?: emptyList()
    }

    private fun createStore(): PassportAccountProvider = ConnectivityScope.passportAccountProvider

    private companion object
}
