package com.yandex.passport.sloth.command.data

/**
 * The kinds of account a web flow may offer or accept.
 */
enum class AccountType {
    PORTAL,
    LITE,
    SOCIAL,
    PDD,
    PHONISH,
    MAILISH,
    MUSIC_PHONISH,
    CHILDISH,
}

typealias CommandType = AccountType
