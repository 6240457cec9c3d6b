/*
 * Writes an account's upgrade state into its stash through AccountsUpdater, storing every value as
 * a string.
 */
package com.yandex.passport.internal.upgrader

import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.stash.StashCell

internal open class UpgradeStatusWriter(
    private val accountsUpdater: AccountsUpdater,
    private val clock: TimeProviderImpl
) {
    /**
     * A postponement stores the current time in millis and the SKIPPED status in a single
     * updateStash call.
     */
    open fun setUpgradePostponed(masterAccount: MasterAccount) {
        accountsUpdater.updateStash(
            masterAccount,
            StashCell.UPGRADE_POSTPONED_AT to clock.currentTimeMillis.toString(),
            StashCell.UPGRADE_STATUS to UpgradeStatus.SKIPPED.ordinal.toString()
        )
    }

    open fun setUpgradeStatus(masterAccount: MasterAccount, status: UpgradeStatus) {
        // The status is saved as its enum ordinal, so reordering the UpgradeStatus constants would
        // change what saved values mean.
        accountsUpdater.updateStash(masterAccount, StashCell.UPGRADE_STATUS to status.ordinal.toString())
    }
}
