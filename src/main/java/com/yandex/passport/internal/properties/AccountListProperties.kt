package com.yandex.passport.internal.properties

import com.yandex.passport.api.AccountListShowMode
import com.yandex.passport.api.AccountListStyle

/**
 * How the account chooser looks: its layout ([style]), the branding above the list ([showMode]),
 * whether it has a close button and marks the accounts with Plus.
 */
data class AccountListProperties(
    val style: AccountListStyle = AccountListStyle.FULLSCREEN,
    val showMode: AccountListShowMode = AccountListShowMode.Yandex,
    val showCloseButton: Boolean = true,
    val markPlusUsers: Boolean = true,
) {
    /** Whether the close button is visible: the name the chooser's header reads [showCloseButton] by. */
    val isVisible: Boolean
        get() = showCloseButton
}
