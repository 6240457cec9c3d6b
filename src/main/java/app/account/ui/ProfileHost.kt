package app.account.ui

import account.ui.ButtonModel

/** Where the profile is shown, and the space (in dp) it leaves above its first item there. */
sealed class ProfileHost(val topPadding: Float) {
    /** A screen of its own, such as a tab. */
    data object Fullscreen : ProfileHost(0f)
}

/** One group of profile buttons, drawn together. */
typealias ButtonUI = List<ButtonModel>
