package com.yandex.passport.internal.core.accounts

import com.yandex.passport.internal.AccountList
import com.yandex.passport.internal.database.DatabaseHelper

/**
 * Reads the accounts as they are stored now, with no migration before.
 */
class AccountsStore(private val databaseHelper: DatabaseHelper) {

    fun retrieveAccounts(): AccountList = AccountList(databaseHelper.getAccountRows())
}
