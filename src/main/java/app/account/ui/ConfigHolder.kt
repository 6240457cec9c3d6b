package app.account.ui

import account.AccountModel
import account.AccountsModel
import account.ui.AccountsUiModel
import androidx.compose.ui.graphics.Color

/**
 * How the profile turns the signed-in accounts into the account slider's rows: the colour for an
 * account's initials when it has none of its own, and whether an "add account" row ends the slider.
 */
class ConfigHolder(
    private val fallbackColor: ((AccountModel) -> Color?)?,
    private val withAddAccount: Boolean,
) {
    fun createCounters(accounts: AccountsModel): AccountsUiModel =
        AccountsUiModel.buildUiModel(accounts, fallbackColor, withAddAccount)
}
