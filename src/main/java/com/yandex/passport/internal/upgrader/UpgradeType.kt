package com.yandex.passport.internal.upgrader

/**
 * How an account's upgrade status is asked for: the stored answer, a fresh one from the backend,
 * or a check whether the stored one is still relevant.
 */
enum class UpgradeType {
    CACHED,
    ACTUAL,
    RELEVANCE_CHECK,
}
