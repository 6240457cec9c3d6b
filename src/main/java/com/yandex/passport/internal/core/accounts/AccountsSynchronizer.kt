package com.yandex.passport.internal.core.accounts

import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.common.time.Duration
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.report.reporters.ReportReason
import com.yandex.passport.internal.usecase.MegaUserInfoUseCase
import kotlinx.coroutines.runBlocking

/**
 * Refreshes a modern account's user info from the backend at most once per [syncPeriod], saving
 * it through [accountsUpdater]. The account synchronizer (AccountsStorage) is its user.
 */
internal class AccountsSynchronizer(
    private val syncPeriod: Duration,
    private val accountsUpdater: AccountsUpdater,
    private val clock: TimeProviderImpl,
    private val getAllUserInfoUseCase: MegaUserInfoUseCase,
    private val databaseHelper: DatabaseHelper,
    private val memberAccountRepository: MemberAccountRepository,
    private val uiLanguageProvider: UiLanguageProvider,
) {

    /**
     * Fetches the account's user info again when [force] is set or its last retrieval is older
     * than the sync period, and saves the account with it (and with the new master token when the
     * backend rotated it). Returns the saved account, or null when it was fresh enough. A backend
     * refusing the master token invalidates it; every failure is thrown to the caller.
     */
    fun refreshModernAccountIfNecessary(account: ModernAccount, force: Boolean): ModernAccount? {
        if (!force && account.isSynced && clock.elapsedRealtime - account.lastSyncTime < syncPeriod.millis) {
            return null
        }
        val result = runBlocking {
            getAllUserInfoUseCase(
                MegaUserInfoUseCase.Params(
                    account.masterToken,
                    account.uid.environment,
                    account.locationId,
                    uiLanguageProvider.language,
                    account.userInfo.eTag,
                )
            )
        }
        accountsUpdater.handleRequestResult(account, result, ReportReason.GET_ACCOUNT)
        val info = result.getOrThrow()
        val refreshed = account.copy(userInfo = info.userInfo, masterToken = info.newMasterToken ?: account.masterToken)
        accountsUpdater.saveAccount(refreshed, AnalyticsEvents.Announcing.DEFAULT)
        return refreshed
    }
}
