package com.yandex.passport.api

/**
 * How the account of a finished login was signed in. A login result carries it by ordinal, so new
 * constants go at the end.
 */
enum class LoginAction {
    EMPTY,
    PASSWORD,
    REGISTRATION,
    MAGIC_LINK,
    SMS,
    LOGIN_RESTORE,
    REG_NEO_PHONISH,
    CAROUSEL,
}
