/*
 * Pairs the current account's uid with the list of slider entries to show.
 */
package account.model

data class DsAccountsUiModel(
    val currentUid: DsAccountUid,
    val accounts: List<AccountSlider>
)
