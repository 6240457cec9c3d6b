package com.yandex.passport.internal.properties

import com.yandex.passport.api.AccountListStyle

/**
 * How the bouncer's screens are shown for a login: [hideCloseButton] hides the close (back) button
 * of its slabs; [isBottomSheet] shows the account chooser as a bottom sheet (the login's properties
 * ask for none, so it is off); [accountListProperties]: how the account chooser looks, by default a
 * bottom sheet or the whole screen as the flags say, with the close button unless they hide it.
 */
class LoginFlags(
    val hideCloseButton: Boolean,
    val isBottomSheet: Boolean = false,
    val accountListProperties: AccountListProperties = AccountListProperties(
        style = if (isBottomSheet) AccountListStyle.BOTTOM_SHEET else AccountListStyle.FULLSCREEN,
        showCloseButton = !hideCloseButton,
    ),
)
