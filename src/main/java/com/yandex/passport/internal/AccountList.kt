/*
 * Looks up stored accounts in a fixed list of rows, where a row may have no master account, and
 * picks the accounts that can be merged with a given one. Public lookups delegate to companion
 * helpers that scan the rows in order. A match by exact account name or by uid returns at once,
 * while a match by normalized login is remembered and returned only if nothing better turns up.
 * Nothing changes after construction, and each getter builds a new list on every call.
 */
package com.yandex.passport.internal

import android.accounts.Account
import android.text.TextUtils
import android.util.SparseArray
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.AccountManagerHelper
import com.yandex.passport.internal.entities.Uid

/**
 * The rows are kept in the order every search scans them, so their order decides which match wins
 * when several rows fit.
 */
class AccountList(private val accountRows: List<AccountRow>) {
    companion object {

        /**
         * Returns the first row whose name equals the account's name exactly, or whose master
         * account has the given uid, with both checked on each row in turn. If neither matches, it
         * returns the last row whose normalized name equals the normalized given name, because
         * each later match overwrites the earlier one.
         */
        private fun findRow(
            rows: List<AccountRow>,
            account: Account?,
            uid: Uid?,
            name: String?
        ): AccountRow? {
            var rowByName: AccountRow? = null
            val normalizedName = if (name == null) null else AccountManagerHelper.normalizeLogin(name)
            for (accountRow in rows) {
                if (account != null && account.name == accountRow.name) {
                    return accountRow
                }

                if (TextUtils.equals(normalizedName, AccountManagerHelper.normalizeLogin(accountRow.name))) {
                    rowByName = accountRow
                }

                // A row without a master account can still match by account name above, but never
                // by uid.
                val masterAccount = accountRow.masterAccount ?: continue
                if (uid != null && uid == masterAccount.uid) {
                    return accountRow
                }
            }

            return rowByName
        }

        /**
         * Runs the same search as findRow over master accounts only. Rows with no master account
         * are skipped entirely, so they cannot match even by account name.
         */
        private fun findAccount(
            rows: List<AccountRow>,
            account: Account?,
            uid: Uid?,
            name: String?
        ): MasterAccount? {
            var accountByName: MasterAccount? = null
            val normalizedName = if (name == null) null else AccountManagerHelper.normalizeLogin(name)
            for (accountRow in rows) {
                val masterAccount = accountRow.masterAccount ?: continue
                if (account != null && account.name == accountRow.name || uid != null && uid == masterAccount.uid) {
                    return masterAccount
                }

                // Later name matches overwrite earlier ones: if rows X and then Y both normalize
                // to the wanted login, the result is Y's account. This holds unless some row
                // matches by account or uid, which returns at once.
                if (TextUtils.equals(normalizedName, AccountManagerHelper.normalizeLogin(accountRow.name))) {
                    accountByName = masterAccount
                }
            }

            return accountByName
        }

        /**
         * First match in row order wins; a null login never equals a non-null account login, so it
         * returns null.
         */
        private fun findAccountByMachineLogin(rows: List<AccountRow>, login: String?): MasterAccount? {
            for (accountRow in rows) {
                val masterAccount = accountRow.masterAccount ?: continue
                val machineLogin = masterAccount.login ?: continue
                if (TextUtils.equals(login, machineLogin)) {
                    return masterAccount
                }
            }
            return null
        }
    }

    fun findRowByAccount(account: Account): AccountRow? = AccountList.findRow(accountRows, account, null, null)

    fun findRowByUidAndName(uid: Uid, name: String): AccountRow? = AccountList.findRow(accountRows, null, uid, name)

    /**
     * Keeps one entry per row, nulls included, so index i corresponds to row i.
     */
    fun getAllAccounts(): List<MasterAccount?> {
        val accounts = mutableListOf<MasterAccount?>()
        for (row in accountRows) {
            accounts.add(row.masterAccount)
        }
        return accounts
    }

    /**
     * Compares only the numeric uid value and ignores the environment, so the first row in order
     * with that value wins even when another environment holds the same value.
     */
    fun findAccountByUidValue(uidValue: Long): MasterAccount? {
        for (row in accountRows) {
            val masterAccount = row.masterAccount
            if (masterAccount != null && masterAccount.uid.value == uidValue) {
                return masterAccount
            }
        }
        return null
    }

    fun findAccountByUid(uid: Uid): MasterAccount? = AccountList.findAccount(accountRows, null, uid, null)

    fun findAccountByName(name: String): MasterAccount? = AccountList.findAccount(accountRows, null, null, name)

    fun findAccountByMachineReadableLogin(machineReadableLogin: String): MasterAccount? =
        AccountList.findAccountByMachineLogin(accountRows, machineReadableLogin)

    /**
     * Uses an exact comparison with no normalization; a null login matches nothing and yields
     * null.
     */
    fun findAccountByLoginValue(login: String?): MasterAccount? {
        for (row in accountRows) {
            val masterAccount = row.masterAccount ?: continue
            val accountLogin = masterAccount.login
            if (login != null && accountLogin != null && login == accountLogin) {
                return masterAccount
            }
        }
        return null
    }

    /**
     * Drops rows without a master account and builds a new list on each read.
     */
    val availableAccounts: List<MasterAccount>
        get() {
            val accounts = mutableListOf<MasterAccount>()
            for (row in accountRows) {
                val masterAccount = row.masterAccount
                if (masterAccount != null) {
                    accounts.add(masterAccount)
                }
            }
            return accounts
        }

    /** The stored accounts: the name the account chooser's and the background jobs' callers read [availableAccounts] by. */
    val masterAccounts: List<MasterAccount>
        get() = availableAccounts

    /**
     * Returns an empty list unless the target has one of the listed types and its uid is stored
     * among same-environment accounts on its own side. Otherwise it pairs the target with every
     * stored account on the opposite side.
     */
    fun findMergeCandidates(targetModernAccount: ModernAccount): List<AccountLinkagePair> {
        val targetAuthType = targetModernAccount.type

        // only these account types take part in merging
        if (targetAuthType != 1 &&
            targetAuthType != 5 &&
            targetAuthType != 6 &&
            targetAuthType != 7 &&
            targetAuthType != 10
        ) {
            return emptyList()
        }

        // Groups the stored modern accounts from the target's environment by type, keeping row
        // order within each group.
        val mergeableAccountsMap = SparseArray<MutableList<ModernAccount>>()
        for (row in accountRows) {
            val master = row.masterAccount ?: continue
            if (master !is ModernAccount) {
                continue
            }
            val modernAccount = master
            if (targetModernAccount.uid.environment != modernAccount.uid.environment) {
                continue
            }

            val authType = modernAccount.type
            if (mergeableAccountsMap.indexOfKey(authType) >= 0) {
                mergeableAccountsMap[authType]!!.add(modernAccount)
            } else {
                val accountsList = mutableListOf(modernAccount)
                mergeableAccountsMap.put(authType, accountsList)
            }
        }

        // Types 1, 6, 7 and 5 are appended in that order to one side, and type 10 forms the other.
        // Because get is called with a default, it never returns null, so none of these !! can
        // throw.
        var emailAccounts = mutableListOf<ModernAccount>()
        var pddPhoneAccounts = mutableListOf<ModernAccount>()

        // gather possible merge candidates
        emailAccounts.addAll(
            mergeableAccountsMap.get(1,
                mutableListOf()
            )!!
        )
        emailAccounts.addAll(
            mergeableAccountsMap.get(6,
                mutableListOf()
            )!!
        )
        emailAccounts.addAll(
            mergeableAccountsMap.get(7,
                mutableListOf()
            )!!
        )
        emailAccounts.addAll(
            mergeableAccountsMap.get(5,
                mutableListOf()
            )!!
        )
        pddPhoneAccounts.addAll(
            mergeableAccountsMap.get(10,
                mutableListOf()
            )!!
        )

        // select list of target and source accounts
        // which one is target is opposite to being source
        val targetAccounts: MutableList<ModernAccount>
        val sourceAccounts: MutableList<ModernAccount>
        // Sets the direction of each pair. For a type-10 target T with stored accounts A (type 1)
        // and B (type 5), the result is (T, A, A, T) and (T, B, B, T). For a type-1 target T with
        // a stored type-10 account P, it is (T, P, T, P).
        val isTargetPdd = targetAuthType == 10
        if (isTargetPdd) {
            targetAccounts = pddPhoneAccounts
            sourceAccounts = emailAccounts
        } else {
            targetAccounts = emailAccounts
            sourceAccounts = pddPhoneAccounts
        }

        if (!targetAccounts.isNotEmpty()) {
            return emptyList()
        }

        // Checks by uid that the target itself is stored on its own side; a target that is not
        // stored yields no candidates.
        var targetEligible = false
        for (account in targetAccounts) {
            if (account.uid == targetModernAccount.uid) {
                targetEligible = true
                break
            }
        }
        if (!targetEligible) {
            return emptyList()
        }

        // if target is pdd then swap source and target
        // rather than reversing lists
        return sourceAccounts.map { source ->
            AccountLinkagePair(
                targetModernAccount,
                source,
                if (isTargetPdd) source else targetModernAccount,
                if (isTargetPdd) targetModernAccount else source
            )
        }
    }
}

/** The accounts as they stood when read. */
typealias AccountsSnapshot = AccountList
