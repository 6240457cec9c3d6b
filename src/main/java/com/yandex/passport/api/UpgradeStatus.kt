package com.yandex.passport.api

/**
 * Whether an account has to be upgraded to a full one.
 */
enum class UpgradeStatus {
    NOT_NEEDED,
    NEEDED,
    SKIPPED,
    REQUIRED,
}
