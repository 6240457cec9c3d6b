package account.model

/**
 * The text under an account in the account slider: its name (or e-mail), the e-mail when the name is
 * shown, and the account's status line.
 */
data class AccountSliderHeading(
    val mainTitle: String,
    val secondaryTitle: String?,
    val additionalText: String?,
)
