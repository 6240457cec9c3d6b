package com.yandex.passport.sloth.data

/**
 * How the web page signed the account in; the host reports it as its login action.
 */
enum class AuthMode {
    EMPTY,
    PASSWORD,
    REGISTRATION,
    MAGIC_LINK,
    SMS,
    LOGIN_RESTORE,
    REG_NEO_PHONISH,
}
