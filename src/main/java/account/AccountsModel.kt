/*
 * Pairs the current account's uid with a list of account models.
 */
package account

data class AccountsModel(
    val currentUid: AccountUid,
    val accounts: List<AccountModel>
)
