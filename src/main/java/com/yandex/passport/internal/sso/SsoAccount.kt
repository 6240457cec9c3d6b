/*
 * Packs a list of SSO accounts into one flat Bundle and reads them back. Each account writes its
 * fields under keys suffixed with its list index, and a separate count key records how many
 * indices were written. Reading walks indices from zero up to that count. It parses the account
 * action and attaches an account row when the row's marker keys are present. An entry whose action
 * fails to parse is skipped with a debug log instead of aborting the whole list.
 */
package com.yandex.passport.internal.sso

import android.os.Bundle
import com.yandex.passport.common.logger.LogLevel2
import com.yandex.passport.common.logger.Logger3
import com.yandex.passport.internal.AccountRow

class SsoAccount(val accountAction: AccountAction, val accountRow: AccountRow?) {

    fun toBundle(index: Int): Bundle {
        return Bundle().apply {
            // Suffixing every key with the index, such as "uid-0" and "uid-1", lets several
            // accounts share one Bundle without overwriting each other.
            putString(keyOf(UID, index), accountAction.uid.toSerialized())
            putInt(keyOf(LAST_ACTION_TIMESTAMP, index), accountAction.timestamp)
            putString(keyOf(LAST_ACTION, index), accountAction.lastAction.name)
            putLong(keyOf(LAST_ACTION_LOCAL_TIMESTAMP, index), accountAction.localTimestamp)

            // Row fields are written only for a non-null row; the reader spots their absence
            // through the missing marker keys.
            if (accountRow != null) {
                putString(keyOf(NAME, index), accountRow.name)
                putString(keyOf(TOKEN, index), accountRow.token)
                putString(keyOf(USER_INFO_BODY, index), accountRow.userInfoBody)
                putString(keyOf(USER_INFO_META, index), accountRow.userInfoMeta)
                putString(keyOf(STASH, index), accountRow.stashBody)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SsoAccount) return false
        // Equality compares both properties by value, and hashCode below mixes the same two
        // properties, using 0 for a null row, so the two stay consistent.
        if (accountAction != other.accountAction) return false
        if (accountRow != other.accountRow) return false

        return true
    }

    override fun hashCode(): Int {
        var result = accountAction.hashCode()
        result = 31 * result + (accountRow?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SsoAccount(accountAction=$accountAction, accountRow=$accountRow)"
    }

    companion object {

        private const val COUNT = "size"

        private const val NAME = "name"
        private const val UID = "uid"
        private const val TOKEN = "token"
        private const val USER_INFO_BODY = "user-info-body"
        private const val USER_INFO_META = "user-info-meta"
        private const val STASH = "stash-body"
        private const val LAST_ACTION = "last-action"
        private const val LAST_ACTION_TIMESTAMP = "last-action-timestamp"
        private const val LAST_ACTION_LOCAL_TIMESTAMP = "last-action-local-timestamp"
        // While this key is not required in all cases, we use it to determinate if account row
        // is present inside bundle, so keep it in mind if you add new keys
        private val KEYS = setOf(NAME, UID, USER_INFO_BODY)

        /**
         * For example, keyOf("name", 2) gives "name-2".
         */
        private fun keyOf(prefix: String, index: Int): String = "$prefix-$index"

        fun listToBundle(accounts: List<SsoAccount>): Bundle {
            return Bundle().apply {
                // The count key has no index suffix, and listFromBundle needs it to know which
                // indices to read.
                putInt(COUNT, accounts.size)

                accounts.forEachIndexed { index, it ->
                    putAll(it.toBundle(index))
                }
            }
        }

        fun listFromBundle(bundle: Bundle): List<SsoAccount> {
            val accounts = mutableListOf<SsoAccount>()
            // If the count key is missing, getInt returns 0, so an empty list comes back.
            val size = bundle.getInt(COUNT)
            for (index in 0 until size) {
                val account = fromBundle(bundle, index)
                // A skipped entry leaves later indices unchanged, so the returned list can be
                // shorter than size.
                if (account == null) {
                    if (Logger3.isEnabled()) {
                        Logger3.log(LogLevel2.DEBUG, null, "Error while unpacking bundle, continue: $bundle")
                    }
                } else {
                    accounts.add(account)
                }
            }
            return accounts
        }

        fun fromBundle(bundle: Bundle, index: Int): SsoAccount? {
            val accountAction = AccountAction.parse(
                bundle.getString(keyOf(UID, index)),
                bundle.getInt(keyOf(LAST_ACTION_TIMESTAMP, index)),
                bundle.getString(keyOf(LAST_ACTION, index)),
                bundle.getLong(keyOf(LAST_ACTION_LOCAL_TIMESTAMP, index)),
            )

            // The row is read even when the action parsed to null, but it is then discarded.
            val accountRow = readAccountRow(bundle, index)
            return accountAction?.let { SsoAccount(it, accountRow) }
        }

        private fun readAccountRow(bundle: Bundle, index: Int): AccountRow? {
            // The row is dropped if any of the name, uid or user-info-body keys is missing, while
            // token, meta and stash may be absent and come back as null.
            if (KEYS.any { !bundle.containsKey(keyOf(it, index)) }) return null

            // If the name key is present but holds null, this throws, and the exception propagates
            // through fromBundle and listFromBundle.
            val name = bundle.getString(keyOf(NAME, index))
                ?: throw IllegalStateException("no account name for ${keyOf(NAME, index)}")
            val token = bundle.getString(keyOf(TOKEN, index))

            val uid = bundle.getString(keyOf(UID, index))
            val userInfoBody = bundle.getString(keyOf(USER_INFO_BODY, index))
            val userInfoMeta = bundle.getString(keyOf(USER_INFO_META, index))
            val stash = bundle.getString(keyOf(STASH, index))

            // The row is converted to an account and back; if toAccount returns null, the row is
            // null too.
            return AccountRow(
                name,
                token,
                uid,
                userInfoBody,
                userInfoMeta,
                stash,
                null,
                null,
                null
            ).toAccount()?.toAccountRow()
        }
    }
}
