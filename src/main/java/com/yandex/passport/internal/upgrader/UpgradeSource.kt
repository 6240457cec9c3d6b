package com.yandex.passport.internal.upgrader

/**
 * Why an account's upgrade status is fetched anew: the regular check, a check whether the stored
 * status is still relevant, or a request of the host app.
 */
enum class UpgradeSource {
    REGULAR,
    RELEVANCE,
    REQUEST,
}
