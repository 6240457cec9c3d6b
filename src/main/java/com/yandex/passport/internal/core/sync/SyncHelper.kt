package com.yandex.passport.internal.core.sync

import android.accounts.Account
import android.content.ContentResolver
import android.content.Context
import android.os.Bundle
import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.common.time.Duration

/**
 * Turns on the system sync of an account under the sync adapter's [authority], every
 * [syncPeriod]; the adapter (SyncService) refreshes the accounts.
 */
class SyncHelper(
    private val context: Context,
    private val authority: String,
    private val syncPeriod: Duration,
    private val clock: TimeProviderImpl,
) {

    fun enableSync(account: Account) {
        ContentResolver.setIsSyncable(account, authority, 1)
        ContentResolver.setSyncAutomatically(account, authority, true)
        ContentResolver.addPeriodicSync(account, authority, Bundle(), syncPeriod.millis / 1000)
    }
}
