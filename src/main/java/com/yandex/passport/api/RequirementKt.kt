/*
 * Reports whether an upgrade should happen: true for NEEDED and REQUIRED, false otherwise.
 */
package com.yandex.passport.api

fun UpgradeStatus.isNeeded(): Boolean {
    return when (this) {
        UpgradeStatus.NOT_NEEDED -> false
        UpgradeStatus.NEEDED -> true
        UpgradeStatus.SKIPPED -> false
        UpgradeStatus.REQUIRED -> true
    }
}
