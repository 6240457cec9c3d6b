package com.yandex.passport.internal.core.announcing

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.core.accounts.AccountsBackuper
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.helper.AccountLastActionHelper
import com.yandex.passport.internal.push.PushSubscriptionManager
import com.yandex.passport.internal.sso.announcing.SsoAnnouncer

/**
 * The single place where changes of the account list are announced.
 *
 * It composes the lower-level helpers ([AnnouncingHelper], [SelfAnnouncer], [SsoAnnouncer],
 * [AccountsBackuper], [PushSubscriptionManager]) into one flow.
 *
 * Every public method calls [announceAccountsChanged], which does (in this order):
 *  1. Read the account rows and the excluded uids from the [databaseHelper].
 *  2. If [AnnouncingFlag.CONFIG_SHARE_ONLY_PASSPORT_ACCOUNTS] is on, take the account rows
 *     without the excluded uids; otherwise all account rows.
 *  3. Back that list up via [AccountsBackuper].
 *  4. Convert the backup result to [AccountAction]s and hand them to [SelfAnnouncer].
 *  5. If the backup reports changes and `validateUid` is true, update the
 *     [AccountLastActionHelper] and notify the [SsoAnnouncer].
 *
 * Most methods then also broadcast `LOGIN_ACCOUNTS_CHANGED` through [AnnouncingHelper].
 */
internal class AccountAnnouncer(
    private val announcingHelper: AnnouncingHelper,
    private val accountsBackuper: AccountsBackuper,
    private val pushSubscriptionScheduler: PushSubscriptionManager,
    private val selfAnnouncer: SelfAnnouncer,
    private val ssoAnnouncer: SsoAnnouncer,
    private val accountLastActionHelper: AccountLastActionHelper,
    private val databaseHelper: DatabaseHelper,
    private val flagRepository: ExperimentFlagResolver,
) {

    /**
     * Serializes announceAccountsChanged so that concurrent callers never interleave the database
     * read, the backup and the announcements.
     */
    private val lock = Any()

    private fun announceRemovingToSelf(uid: Uid?) {
        // A null uid is logged and dropped, so no ACCOUNT_REMOVED action reaches SelfAnnouncer.
        if (uid == null) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "announceRemovingToSelf: uid is null, action ignored")
            }
            return
        }
        val announcement = AccountAction.from("com.yandex.passport.client.ACCOUNT_REMOVED", uid)
        selfAnnouncer.announce(announcement)
    }

    private fun announceAccountsChanged(validateUid: Boolean) {
        synchronized(lock) {
            // read all accounts
            val allAccounts = databaseHelper.getAccountRows()
            val ssoAccountsList = databaseHelper.getExcludedUids()
            // Excluded uids are compared in serialized form against the uid field of each account
            // row.
            val ssoAccountsUids = ssoAccountsList.map { it.toSerialized() }
            // filter calling app accounts
            val shouldInclude = flagRepository.getValue(AnnouncingFlag.CONFIG_SHARE_ONLY_PASSPORT_ACCOUNTS)
            // With the flag off, the backup receives the unfiltered rows.
            val callingAppAccounts = if (shouldInclude) {
                // toMutableList makes a new list, so removeAll does not change the list returned
                // by databaseHelper.
                allAccounts.toMutableList().apply {
                    // drop the rows whose uid is excluded
                    removeAll { it.uid in ssoAccountsUids }
                }
            } else {
                allAccounts
            }
            // call backup
            val backupData = accountsBackuper.backup(callingAppAccounts)
            // put accounts to broadcast message
            val broadcastData = AccountAction.from(backupData)
            // Self-announcement runs on every call, whether or not the backup reports changes.
            selfAnnouncer.announceAll(broadcastData)
            // Last actions and SSO are updated only when the backup changed something and the
            // caller asked for uid validation.
            if (backupData.hasChanges() && validateUid) {
                accountLastActionHelper.updateLastActions(backupData)
                ssoAnnouncer.announce(SsoAnnouncer.Source.BACKUP)
            }
        }
    }

    /**
     * Push subscription runs before the account list is re-announced, and the public broadcast
     * goes out last.
     */
    fun removeAccount(uid: Uid, reason: AnalyticsEvents.Event, validateUid: Boolean) {
        pushSubscriptionScheduler.subscribeIfEnabled(uid)
        announceAccountsChanged(validateUid)
        announcingHelper.announceChange(reason)
    }

    fun announceAll() {
        announceAccountsChanged(true)
    }

    fun announceMasterAccountRemoved(masterAccount: MasterAccount, validateUid: Boolean) {
        val uid = masterAccount.uid
        pushSubscriptionScheduler.subscribe(uid)
        // Here the removal and the public broadcast are sent before the account list is refreshed,
        // which is the reverse of removeAccount.
        announceRemovingToSelf(uid)
        announcingHelper.announceChange(AnalyticsEvents.Announcing.ACCOUNT_REMOVED)
        announceAccountsChanged(validateUid)
    }

    /**
     * validateUid defaults to true, which matches the other announce methods.
     */
    fun resetAndAnnounce(reason: AnalyticsEvents.Event, validateUid: Boolean = true) {
        pushSubscriptionScheduler.subscribeIfEnabled()
        announceAccountsChanged(validateUid)
        announcingHelper.announceChange(reason)
    }

    fun announceReset() {
        announceAccountsChanged(true)
        announcingHelper.announceChange(AnalyticsEvents.Announcing.RESET)
    }

    fun announceDefault() {
        announceAccountsChanged(true)
        announcingHelper.announceChange(AnalyticsEvents.Announcing.DEFAULT)
    }

    /**
     * Refreshes and backs up the account list without sending the LOGIN_ACCOUNTS_CHANGED
     * broadcast.
     */
    fun announceSilently() {
        announceAccountsChanged(true)
    }

    fun announceWithReason(reason: AnalyticsEvents.Event) {
        announceAccountsChanged(true)
        announcingHelper.announceChange(reason)
    }
}
