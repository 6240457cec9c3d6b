/*
 * retrieveAccounts wraps the rows DatabaseHelper holds at that moment in an AccountList.
 * AccountsRetriever reads through it after running the SSO migration.
 */
package com.yandex.passport.internal.core.accounts

import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.internal.AccountList
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.database.DatabaseHelper

/**
 * Reads the accounts as they are stored now, with no migration before.
 */
class AccountsStore internal constructor(
    private val accountManagerHelper: AccountManagerHelper,
    private val databaseHelper: DatabaseHelper,
    private val accountsBackuper: AccountsBackuper,
    private val corruptedAccountRepairer: CorruptedAccountRepairer,
    private val eventReporter: EventReporter,
    private val clock: TimeProviderImpl,
) {

    /**
     * Each call queries the database again; with no rows the result is an AccountList over an
     * empty list.
     */
    fun retrieveAccounts(): AccountList = AccountList(databaseHelper.getAccountRows())
}
