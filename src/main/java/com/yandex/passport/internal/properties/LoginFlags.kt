package com.yandex.passport.internal.properties

/**
 * How the bouncer's screens are shown for a login: [hideCloseButton] hides the close (back) button
 * of its slabs; [isBottomSheet] shows the account chooser as a bottom sheet (the login's properties
 * ask for none, so it is off).
 */
class LoginFlags(
    val hideCloseButton: Boolean,
    val isBottomSheet: Boolean = false,
)
