package com.yandex.passport.internal.core.accounts

import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.common.time.Duration
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.usecase.MegaUserInfoUseCase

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
)
