/*
 * Exposes the provider's validated account data as two hot state flows, the mapped API account and
 * its uid, and forwards session calls to the provider. Both flows collect from construction onward
 * and hold null until the first upstream value.
 */
package app.accounts

import api.query.CurrentAccount
import app.session.SessionSource
import calendar.AccountProvider
import calendar.CalendarAccount
import calendar.toApiAccount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class AccountStateRepository(
    private val accountProvider: AccountProvider,
    defaultCoroutineScope: CoroutineScope
) : SessionSource {

    /**
     * Eager sharing keeps the latest mapped account even with no subscribers.
     */
    private val accountState: StateFlow<CurrentAccount?> = AccountFlowMapper(accountProvider.validatedDataState)
        .stateIn(defaultCoroutineScope, SharingStarted.Eagerly, null)
    /**
     * Must stay declared after accountState, because getUserStateOf() reads that property and
     * initializers run top to bottom.
     */
    private val accountIdState: StateFlow<Long?> = AccountIdFlowMapper(getUserStateOf())
        .stateIn(defaultCoroutineScope, SharingStarted.Eagerly, null)

    override suspend fun loadSessionFor(uid: Long) = accountProvider.loadSession(uid)

    override suspend fun updateSessionFor(uid: Long, passport: String, token: String) =
        accountProvider.register(uid, passport, token)

    override fun reset() = accountProvider.refresh()
    override fun getToken(uid: Long) = accountProvider.findEmail(uid)

    override fun getSessionStateOf(): StateFlow<Long?> = accountIdState
    override fun getUserStateOf() = accountState

    /**
     * Converts each upstream account with toApiAccount, passing null through as null instead of
     * dropping it.
     */
    private class AccountFlowMapper(private val flow: Flow<CalendarAccount?>) : Flow<CurrentAccount?> {
        override suspend fun collect(collector: FlowCollector<CurrentAccount?>) {
            flow.collect(AccountFlowCollector(collector))
        }

        private class AccountFlowCollector(private val collector: FlowCollector<CurrentAccount?>) : FlowCollector<CalendarAccount?> {
            override suspend fun emit(value: CalendarAccount?) {
                collector.emit(value?.let { it.toApiAccount() })
            }
        }
    }

    /**
     * Reduces each account to its passport uid, so a null anywhere on that path emits null.
     */
    private class AccountIdFlowMapper(private val flow: Flow<CurrentAccount?>) : Flow<Long?> {
        override suspend fun collect(collector: FlowCollector<Long?>) {
            flow.collect(AccountIdFlowCollector(collector))
        }

        private class AccountIdFlowCollector(private val collector: FlowCollector<Long?>) : FlowCollector<CurrentAccount?> {
            override suspend fun emit(value: CurrentAccount?) {
                collector.emit(value?.passport?.uid)
            }
        }
    }
}
