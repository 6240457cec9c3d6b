package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

/**
 * What the user asks of the log-out sheet: close it, log out of this app only or of every app, or
 * go on to delete the account.
 */
internal enum class Availability {
    COLLAPSE,
    CANCEL,
    LOGOUT_THIS_APP,
    LOGOUT_ALL_APPS,
    DELETE_ACCOUNT,
}
