package com.yandex.passport.internal.core.accounts

import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.internal.ApiError
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.announcing.AccountAnnouncer
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.report.reporters.AuthReporter2
import com.yandex.passport.internal.report.reporters.MasterTokenRevokedPlace
import com.yandex.passport.internal.report.reporters.ReportReason
import com.yandex.passport.internal.report.reporters.UidFeatureReporter
import com.yandex.passport.internal.report.reporters.UidKeysReporter
import com.yandex.passport.internal.stash.StashCell
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase

/**
 * Every change of the stored accounts goes through here: the row is written (or removed) and the
 * change is announced.
 */
class AccountsUpdater internal constructor(
    private val androidAccountManagerHelper: AccountManagerHelper,
    private val accountsChangesAnnouncer: AccountAnnouncer,
    private val eventReporter: EventReporter,
    private val stashReporter: UidKeysReporter,
    private val masterTokenReporter: AuthReporter2,
    private val properties: PassportProperties,
    private val databaseHelper: DatabaseHelper,
    private val localUidReporter: UidFeatureReporter,
    private val revokeMasterTokenUseCase: RevokeMasterTokenUseCase,
    private val currentAccountStorage: CurrentAccountStorage,
) {

    fun saveAccount(account: ModernAccount, reason: AnalyticsEvents.Event) {
        databaseHelper.putAccountRow(account.toAccountRow())
        accountsChangesAnnouncer.announceWithReason(reason)
    }

    fun updateStash(masterAccount: MasterAccount, vararg cells: Pair<StashCell, String?>) {
        val stash = masterAccount.stash.setAll(*cells)
        databaseHelper.putAccountRow(masterAccount.toAccountRow().copy(stashBody = stash.toJson()))
        accountsChangesAnnouncer.announceSilently()
    }

    /**
     * Writes [value] into [cell] of each of [accounts]; the change is announced when [announce].
     */
    fun stashValue(accounts: List<MasterAccount>, cell: StashCell, value: String?, announce: Boolean) {
        accounts.forEach { account ->
            val stash = account.stash.setAll(cell to value)
            databaseHelper.putAccountRow(account.toAccountRow().copy(stashBody = stash.toJson()))
        }
        if (announce) accountsChangesAnnouncer.announceSilently()
    }

    /** Replaces the data the older library kept with [account]. */
    fun updateAccount(account: MasterAccount, legacyExtraData: ApiError) {
        databaseHelper.putAccountRow(account.toAccountRow().copy(legacyExtraDataBody = legacyExtraData.body))
        accountsChangesAnnouncer.announceSilently()
    }

    /** Forgets the master token of the account: it must sign in again. */
    fun invalidateMasterToken(masterAccount: MasterAccount, reason: ReportReason) {
        databaseHelper.putAccountRow(masterAccount.toAccountRow().copy(token = null))
        accountsChangesAnnouncer.announceSilently()
    }

    /** Spoils the stored master token: the backend refuses the next request made with it. */
    fun corruptMasterToken(masterAccount: MasterAccount) {
        val token = masterAccount.masterToken.valueOrDash
        databaseHelper.putAccountRow(masterAccount.toAccountRow().copy(token = "${token}_corrupted"))
        accountsChangesAnnouncer.announceSilently()
    }

    /** A request refused for a bad master token invalidates it. */
    fun handleRequestResult(masterAccount: MasterAccount, result: Result<*>, reason: ReportReason) {
        if (result.exceptionOrNull() is InvalidTokenException) {
            invalidateMasterToken(masterAccount, reason)
        }
    }

    /**
     * Removes the account: its token is revoked first when [shouldRevokeToken], then its row and
     * tokens go, it stops being the current one, and the removal is announced (to other
     * applications too when [ssoAnnouncingRequired]).
     */
    suspend fun revokeAccount(
        masterAccount: MasterAccount,
        ssoAnnouncingRequired: Boolean,
        shouldRevokeToken: Boolean,
        revokePlace: MasterTokenRevokedPlace,
    ) {
        if (shouldRevokeToken) {
            revokeMasterTokenUseCase.revokeMasterToken(
                masterAccount,
                masterAccount.masterToken,
                RevokeMasterTokenUseCase.RevokeMode.ByAccount(masterAccount.account),
                masterAccount.uid,
                revokePlace,
            )
        }
        removeAccount(masterAccount, ssoAnnouncingRequired)
    }

    /**
     * Removes the account from this device without revoking its token: its row and tokens go, it
     * stops being the current one, and the removal is announced.
     */
    @JvmOverloads
    fun removeAccount(masterAccount: MasterAccount, ssoAnnouncingRequired: Boolean = true) {
        databaseHelper.deleteUid(masterAccount.uid)
        currentAccountStorage.clearIfCurrent(masterAccount.uid)
        eventReporter.reportAccountRemoval(masterAccount)
        accountsChangesAnnouncer.announceMasterAccountRemoved(masterAccount, ssoAnnouncingRequired)
    }
}
