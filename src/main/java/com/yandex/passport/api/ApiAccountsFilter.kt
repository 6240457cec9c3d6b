package com.yandex.passport.api

/**
 * A list of uids that the accounts shown are limited to (INCLUDE) or kept from (EXCLUDE).
 */
data class ApiAccountsFilter(val type: Type, val uids: List<Long>) {

    enum class Type {
        INCLUDE,
        EXCLUDE,
    }
}
