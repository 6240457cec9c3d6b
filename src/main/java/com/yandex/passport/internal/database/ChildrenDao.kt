/*
 * Keeps per-parent child rows in the "children" table. replaceChildren deletes a parent's rows
 * whose is_deleted is "0" and inserts the mapped members, getChildren reads back only such rows,
 * and deleteChildren clears all of them.
 */
package com.yandex.passport.internal.database

import android.database.sqlite.SQLiteDatabase
import com.yandex.passport.data.network.Member

internal class ChildrenDao(
    private val readableDatabase: () -> SQLiteDatabase,
    private val writableDatabase: () -> SQLiteDatabase
) {

    /**
     * All rows go in one transaction: endTransaction in finally commits only if
     * setTransactionSuccessful was reached, so a throw midway rolls back every insert.
     */
    private fun insertChildren(children: List<Child>) = with(writableDatabase()) {
        beginTransaction()

        try {
            children.forEach {
                insert(
                    "children",
                    null,
                    it.toContentValues()
                )
            }

            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    /**
     * Removes every row for the parent whatever its is_deleted value.
     */
    fun deleteChildren(parentName: String) {
        writableDatabase().delete(
            "children",
            "parent_name  = ?",
            arrayOf(parentName)
        )
    }

    fun getChildren(parentName: String): List<Child> = readableDatabase().rawQuery(
        "SELECT * FROM children WHERE parent_name  = ? AND is_deleted = ?",
        arrayOf(parentName, "0")
    ).use {
        return@use mutableListOf<Child>().apply {
            // moveToFirst is false on an empty cursor, giving an empty list; use closes the cursor
            // either way.
            if (it.moveToFirst()) {
                while (!it.isAfterLast) {
                    add(Child.fromCursor(it))
                    it.moveToNext()
                }
            }
        }
    }

    // Drops the parent's non-deleted children and stores the given ones instead.
    fun replaceChildren(parentName: String, children: List<Member>) {
        writableDatabase().delete(
            "children",
            "parent_name  = ? AND is_deleted = ?",
            arrayOf(parentName, "0")
        )
        insertChildren(children.map { Child.fromMember(parentName, it) })
    }
}
