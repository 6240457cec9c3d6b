package com.yandex.passport.api

/**
 * How the account chooser is laid out.
 */
enum class AccountListStyle {
    FULLSCREEN,
    BOTTOM_SHEET,
}
