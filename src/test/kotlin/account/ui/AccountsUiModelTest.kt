/*
 * Builds the slider's UI model with AccountsUiModel.buildUiModel from an AccountsModel holding one
 * account, then checks the heading text and which avatar kind is chosen. The build and avatarOf
 * helpers share the uid and pass an optional fallback colour through.
 */
package account.ui

import account.AccountModel
import account.AccountUid
import account.AccountsModel
import account.Environment
import account.model.AccountSliderHeading
import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * How the profile's account slider names and draws each signed-in account.
 */
class AccountsUiModelTest {

    private val uid = AccountUid(1L, Environment.PRODUCTION)

    /**
     * fallbackColor defaults to null, and withAddAccount is true, so the rows are the account
     * followed by the add-account row.
     */
    private fun build(account: AccountModel, fallbackColor: ((AccountModel) -> Color?)? = null) =
        AccountsUiModel.buildUiModel(AccountsModel(uid, listOf(account)), fallbackColor, withAddAccount = true)

    /**
     * Reads the first row's avatar; the cast throws ClassCastException if that row's slider item
     * is not SliderItem.Avatar.
     */
    private fun avatarOf(account: AccountModel, fallbackColor: ((AccountModel) -> Color?)? = null) =
        (build(account, fallbackColor).accounts[0].sliderItem as SliderItem.Avatar).avatarModel

    @Test
    fun blankNamesShowTheEmailOnceAndTheAddRowComesLast() {
        val ui = build(AccountModel(uid, "", "", "ann@example.org", false, false, null, status = " "))
        assertEquals(AccountSliderHeading("ann@example.org", null, null), ui.accounts[0].accountSliderHeading)
        assertTrue(ui.accounts.last() is AccountRow.AddAccount)
        assertEquals(2, ui.accounts.size)
    }

    @Test
    fun avatarTakesThePictureThenInitialsWithTheirColourThenAPlaceholder() {
        val named = AccountModel(uid, "anna", "lee", "ann@example.org", false, false, null, monogramColor = "#336699")
        assertEquals(AvatarModel.Image("https://avatars.example/ann"), avatarOf(named.copy(avatarUrl = "https://avatars.example/ann")))
        // The names anna and lee give the initials AL, and #336699 parses to the opaque Color
        // 0xFF336699.
        assertEquals(AvatarModel.OnlyName("AL", Color(0xFF336699)), avatarOf(named))
        // A colour that does not parse gives way to the fallback; a monogram goes before the names.
        assertEquals(
            AvatarModel.OnlyName("MO", Color.Red),
            avatarOf(named.copy(monogram = "mo", monogramColor = "blue")) { Color.Red },
        )
        assertEquals(AvatarModel.Placeholder, avatarOf(AccountModel(uid, null, " ", null, false, false, null)))
    }
}
