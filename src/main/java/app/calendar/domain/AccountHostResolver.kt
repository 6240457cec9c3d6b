package app.calendar.domain

import api.query.AccountEnv
import api.query.CurrentAccount
import kotlinx.coroutines.flow.StateFlow

/**
 * Resolves API host depending on current user account.
 * For users logged into team accounts, the team host must be used.
 * In all other cases the production host must be used.
 */
class AccountHostResolver(private val currentAccount: StateFlow<CurrentAccount?>) : HostResolver {

    override val host: String
        get() {
            // A missing account, passport or env falls back to PROD, so without an account the
            // production host is used.
            return when (currentAccount.value?.passport?.env ?: AccountEnv.PROD) {
                AccountEnv.YANDEX_TEAM -> "calendar.corp.example"
                AccountEnv.PROD -> "calendar.example"
            }
        }
}
