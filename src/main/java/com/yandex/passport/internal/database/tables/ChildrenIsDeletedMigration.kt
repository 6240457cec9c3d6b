/*
 * Adds an is_deleted column, defaulting to "0", to the children table: migrate probes for the
 * column and runs the ALTER only when the probe fails.
 */
package com.yandex.passport.internal.database.tables

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger

internal object ChildrenIsDeletedMigration {
    private const val addColumn =
        "ALTER TABLE children ADD COLUMN is_deleted BOOLEAN NOT NULL DEFAULT \"0\""

    fun migrate(db: SQLiteDatabase) {
        if (!hasColumn(db)) {
            try {
                db.execSQL(addColumn)
            } catch (e: SQLiteException) {
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.ERROR, null, "", e)
                }
            }
        }
    }

    // The query fails while the column does not exist yet
    private fun hasColumn(db: SQLiteDatabase): Boolean {
        return try {
            // use closes the cursor at once; getting a cursor at all shows the column exists.
            db.rawQuery("SELECT * FROM children WHERE is_deleted = ?", arrayOf("0")).use {
                true
            }
        } catch (e: SQLiteException) {
            false
        }
    }
}
