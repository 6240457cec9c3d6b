/*
 * backup compares each stored row with the system accounts by name. A missing account is created
 * and has sync enabled. One whose uid or user info differs is rewritten. Each system account left
 * with no row is removed. The Result lists the uids of each kind, so hasChanges tells a caller
 * whether anything moved.
 */
package com.yandex.passport.internal.core.accounts

import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.announcing.AccountAnnouncer
import com.yandex.passport.internal.core.sync.SyncHelper
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.storage.PreferenceStorage
import dagger.Lazy

/**
 * Mirrors the stored accounts into the system account manager (see [AccountManagerHelper]) and
 * tells which accounts that added, changed and removed. The announcer, which backs up through
 * it, is taken lazily.
 */
internal class AccountsBackuper(
    private val accountManagerHelper: AccountManagerHelper,
    private val databaseHelper: DatabaseHelper,
    private val syncHelper: SyncHelper,
    private val accountsChangesAnnouncer: Lazy<AccountAnnouncer>,
    private val preferenceStorage: PreferenceStorage,
    private val eventReporter: EventReporter,
    private val properties: PassportProperties,
    private val flagRepository: ExperimentFlagResolver,
) {

    class Result(val added: List<Uid>, val updated: List<Uid>, val removed: List<Uid>) {
        fun hasChanges(): Boolean = added.isNotEmpty() || updated.isNotEmpty() || removed.isNotEmpty()
    }

    /** Makes the system accounts match [rows]: one for each row, and no other. */
    fun backup(rows: List<AccountRow>): Result {
        val systemAccounts = accountManagerHelper.getAccounts()
        val added = mutableListOf<Uid>()
        val updated = mutableListOf<Uid>()
        val removed = mutableListOf<Uid>()
        for (row in rows) {
            // Rows with no uid are skipped entirely: they are neither added nor updated, yet their
            // system account still counts as matched by name in the removal pass.
            val uid = row.uid?.let { Uid.parse(it) } ?: continue
            // Matching is by name only, so a row whose name changed gets a new system account, and
            // the old one is removed in the second loop.
            val account = systemAccounts.find { it.name == row.name }
            if (account == null) {
                accountManagerHelper.putAccount(row)
                syncHelper.enableSync(row.account)
                added += uid
            } else if (accountManagerHelper.getUid(account) != row.uid ||
                accountManagerHelper.getAccountData(account) != row.userInfoBody
            ) {
                accountManagerHelper.putAccount(row)
                updated += uid
            }
        }
        // Iterates the list read before the first loop, so accounts just added are not looked at
        // again.
        for (account in systemAccounts) {
            if (rows.none { it.name == account.name }) {
                val uid = accountManagerHelper.getUid(account)?.let { Uid.parse(it) }
                // A removal is listed only when the account manager reports success and a uid
                // could be parsed from the account's user data.
                if (accountManagerHelper.removeAccount(account) && uid != null) {
                    removed += uid
                }
            }
        }
        return Result(added, updated, removed)
    }
}
