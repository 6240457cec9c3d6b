package com.yandex.passport.internal.core.sync

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.core.accounts.AccountsStorage

/**
 * The system account sync adapter [SyncService] hands out: each periodic sync of a library
 * account refreshes it through the account synchronizer. A failure counts as an I/O error of the
 * sync, so the system retries it later.
 */
internal class SyncAdapter(
    context: Context,
    private val accountSynchronizer: AccountsStorage,
) : AbstractThreadedSyncAdapter(context, true) {

    override fun onPerformSync(
        account: Account,
        extras: Bundle?,
        authority: String?,
        provider: ContentProviderClient?,
        syncResult: SyncResult,
    ) {
        try {
            accountSynchronizer.syncAccount(account, false)
        } catch (e: Exception) {
            if (Logger.isEnabled) {
                Logger.log(LogLevel.ERROR, null, "onPerformSync: $account", e)
            }
            syncResult.stats.numIoExceptions++
        }
    }
}
