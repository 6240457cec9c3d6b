/*
 * Records each account's last action in the accounts_last_action table. Each row holds the
 * action's name, its time in seconds and the local time in milliseconds. updateLastActions turns a
 * backup result into actions through now() and stores each one with putLastAction. The query
 * methods read rows back through AccountAction.parse. Writes use CONFLICT_REPLACE, so a row that
 * clashes with an existing row's constraint replaces it.
 */
package com.yandex.passport.internal.helper

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.internal.core.accounts.AccountsBackuper
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.sso.AccountAction

/**
 * The last thing that happened to each account (added or deleted, and when), which applications
 * sharing accounts compare to tell which of them knows the newer state.
 */
internal class AccountLastActionHelper(
    private val databaseHelper: DatabaseHelper,
    private val clock: TimeProviderImpl,
) {

    /** Records the additions, changes and removals a backup found, as of now. */
    fun updateLastActions(backup: AccountsBackuper.Result) {
        (backup.added + backup.updated).forEach { putLastAction(now(it, AccountAction.AccountActionType.ADD)) }
        // Removals are written after additions and changes, so a uid in both lists has its DELETE
        // row written last.
        backup.removed.forEach { putLastAction(now(it, AccountAction.AccountActionType.DELETE)) }
    }

    /**
     * The clock is read twice, so the seconds and the milliseconds come from separate calls.
     */
    fun now(uid: Uid, type: AccountAction.AccountActionType) =
        AccountAction(uid, clock.currentTimeSeconds, type, clock.currentTimeMillis)

    /**
     * Stores the uid in serialized form and the action type by its enum name. query reads these
     * columns back by position.
     */
    fun putLastAction(action: AccountAction) {
        val values = ContentValues().apply {
            put("uid", action.uid.toSerialized())
            put("timestamp", action.timestamp)
            put("last_action", action.lastAction.name)
            put("local_timestamp", action.localTimestamp)
        }
        databaseHelper.writableDatabase.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * No selection, so this returns every row the table holds.
     */
    fun getLastActions(): List<AccountAction> = query(null, null)

    fun getLastAction(uid: Uid): AccountAction? = query("uid = ?", arrayOf(uid.toSerialized())).firstOrNull()

    /**
     * use closes the cursor even when reading a row throws.
     */
    private fun query(selection: String?, args: Array<String>?): List<AccountAction> =
        databaseHelper.readableDatabase.query(TABLE, COLUMNS, selection, args, null, null, null).use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    // Columns are read by index in COLUMNS order. A row that AccountAction.parse
                    // returns null for is skipped, so the rest of the list still comes back.
                    AccountAction.parse(cursor.getString(0), cursor.getInt(1), cursor.getString(2), cursor.getLong(3))?.let(::add)
                }
            }
        }

    private companion object {
        const val TABLE = "accounts_last_action"
        /**
         * This order must match the indexes 0 to 3 that query reads.
         */
        val COLUMNS = arrayOf("uid", "timestamp", "last_action", "local_timestamp")
    }
}
