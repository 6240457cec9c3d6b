package com.yandex.passport.api

/**
 * How many accounts auto-login may pick from.
 */
enum class AccountMode {
    EXACTLY_ONE_ACCOUNT,
    ONE_OR_MORE_ACCOUNT,
}
