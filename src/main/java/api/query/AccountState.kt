/*
 * Models the sign-in lifecycle as a sealed hierarchy in which only Authorized carries a token and
 * accounts; the two accessors expose them and return null for Initialization and Unauthorized.
 */
package api.query

sealed class AccountState {

    data object Initialization : AccountState()

    data object Unauthorized : AccountState()

    data class Authorized(
        val token: String,
        val currentAccount: PassportAccount,
        val accounts: List<PassportAccount>
    ) : AccountState()

    val accountsOrNull
        get() = when (this) {
            is Authorized -> this.accounts
            Initialization, Unauthorized -> null
        }

    val currentAccountOrNull
        get() = when (this) {
            is Authorized -> CurrentAccount(this.token, this.currentAccount)
            Initialization, Unauthorized -> null
        }
}
