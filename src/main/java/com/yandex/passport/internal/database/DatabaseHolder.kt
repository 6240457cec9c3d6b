/*
 * Holds two suppliers, one for a readable and one for a writable SQLiteDatabase.
 */
package com.yandex.passport.internal.database

import android.database.sqlite.SQLiteDatabase

internal class DatabaseHolder(
    private val readableDatabase: () -> SQLiteDatabase,
    private val writableDatabase: () -> SQLiteDatabase
)
