package com.yandex.passport.internal.core.accounts

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.data.network.core.DeviceAuthApi
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.report.reporters.UidFeatureReporter
import com.yandex.passport.internal.report.reporters.UidKeysReporter
import com.yandex.passport.internal.storage.PreferenceStorage
import java.util.Locale

/**
 * The library's accounts as the system account manager keeps them: each stored account has a
 * system account of [AccountRow.ACCOUNT_TYPE] under its name, with its uid and user info as user
 * data. No token is kept there.
 */
class AccountManagerHelper internal constructor(
    private val accountManager: AccountManager,
    private val masterTokenEncrypter: MasterTokenEncrypter,
    private val context: Context,
    private val eventReporter: EventReporter,
    private val stashReporter: UidKeysReporter,
    private val preferenceStorage: PreferenceStorage,
    private val clock: TimeProviderImpl,
    private val masterTokenTombstoneManager: DeviceAuthApi,
    private val databaseHelper: DatabaseHelper,
    private val localUidReporter: UidFeatureReporter,
) {

    fun getAccounts(): List<Account> = accountManager.getAccountsByType(AccountRow.ACCOUNT_TYPE).toList()

    fun getUid(account: Account): String? = accountManager.getUserData(account, KEY_UID)

    /** The user info of the account as it was backed up (JSON), or null. */
    fun getAccountData(account: Account): String? = accountManager.getUserData(account, KEY_USER_INFO_BODY)

    /** Adds the system account of [row], or refreshes its user data when it is there. */
    fun putAccount(row: AccountRow) {
        val account = row.account
        // False when the account is there already; its user data is refreshed either way.
        accountManager.addAccountExplicitly(account, null, Bundle())
        accountManager.setUserData(account, KEY_UID, row.uid)
        accountManager.setUserData(account, KEY_USER_INFO_BODY, row.userInfoBody)
    }

    fun removeAccount(account: Account): Boolean = accountManager.removeAccountExplicitly(account)

    companion object {
        private const val KEY_UID = "uid"
        private const val KEY_USER_INFO_BODY = "user_info_body"

        /**
         * The form logins are compared in: case does not matter, and a dot and a hyphen stand
         * for the same character.
         */
        @JvmStatic
        fun normalizeLogin(login: String): String = login.lowercase(Locale.US).replace('.', '-')
    }
}
