/*
 * Saves and reads one last-action record per account in the accounts_last_action table, mapping
 * each row to an AccountAction. Writes go through the writable supplier and reads through the
 * readable one. Each method invokes its supplier on every call. Rows use four columns: the
 * serialized uid, timestamp, last_action holding the action's name, and local_timestamp.
 */
package com.yandex.passport.internal.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.database.tables.AccountLastActionTable
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.sso.AccountAction

/**
 * Constructing this DAO opens nothing, because each method fetches its database only when it runs.
 */
internal class AccountLastActionDao(
    private val readableDatabase: () -> SQLiteDatabase,
    private val writableDatabase: () -> SQLiteDatabase
) {

    /**
     * @return rowid
     */
    fun addOrUpdateAccountLastAction(accountAction: AccountAction): Long {
        // The check skips building the debug string when logging is disabled.
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "addOrUpdateAccountLastAction: uid=${accountAction.uid} timestamp=${accountAction.timestamp} lastAction=${accountAction.lastAction}")
        }
        val database = writableDatabase.invoke()
        val values = ContentValues()
        values.put("uid", accountAction.uid.toSerialized())
        values.put("timestamp", accountAction.timestamp)
        // The action is stored by its name string, so reads must turn that same string back into
        // an action through AccountAction.create.
        values.put("last_action", accountAction.lastAction.name)
        values.put("local_timestamp", accountAction.localTimestamp)
        // The rowid from this call is logged and returned unchanged.
        val rowid = database.insertOrReplace("accounts_last_action", values = values)
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "addOrUpdateAccountLastAction: uid=${accountAction.uid} rowid=${rowid}")
        }
        return rowid
    }

    fun getAccountsLastActions(): List<AccountAction> {
        val map = mutableListOf<AccountAction>()
        // No selection, grouping or ordering is given, so every row comes back in SQLite's own
        // order, and an empty table yields an empty list.
        readableDatabase.invoke().query(
            "accounts_last_action",
            AccountLastActionTable.columns(),
            null,
            null,
            null,
            null,
            null
        ).use { cursor ->
            while (cursor.moveToNext()) {
                // The arguments follow the order of the write: uid, timestamp, last action, local
                // timestamp.
                val accountLastAction = AccountAction.create(
                    cursor.getStringByColumn("uid"),
                    cursor.getIntByColumn("timestamp"),
                    cursor.getStringByColumn("last_action"),
                    cursor.getLongByColumn("local_timestamp")
                )
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "getAccountsLastActions: select account row $accountLastAction")
                }
                map.add(accountLastAction)
            }
        }
        return map
    }

    fun getLastAction(uid: Uid): AccountAction? {
        // Only the first row matching the uid is read, and the result is null when no row matches.
        return readableDatabase.invoke().query(
            "accounts_last_action",
            AccountLastActionTable.columns(),
            "uid = ?",
            uidSelectionArgs(uid),
            null,
            null,
            null
        ).use { cursor ->
            if (cursor.moveToNext()) {
                val accountLastAction = AccountAction.create(
                    cursor.getStringByColumn("uid"),
                    cursor.getIntByColumn("timestamp"),
                    cursor.getStringByColumn("last_action"),
                    cursor.getLongByColumn("local_timestamp")
                )
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "getLastAction: select account row $accountLastAction")
                }
                // This return leaves the inline use block early, and use still closes the cursor.
                return accountLastAction
            }
            null
        }
    }
}
