package account.ui

/** A second line of text under a profile button's title. */
data class ButtonDescription(val text: String)
