/*
 * Keeps one push-token hash per account uid in push_subscriptions, a table it creates itself in
 * the database that DatabaseHelper opens for writing. Every method goes through the lazy database
 * property, so the table exists before the first query, insert or delete.
 */
package com.yandex.passport.internal.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.yandex.passport.internal.dao.TokenDao
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.push.PushSubscription

/**
 * [TokenDao] over the accounts database, in a table of its own.
 */
internal class TokenDaoImpl(private val databaseHelper: DatabaseHelper) : TokenDao {

    private val database: SQLiteDatabase by lazy {
        databaseHelper.writableDatabase.apply {
            execSQL("CREATE TABLE IF NOT EXISTS push_subscriptions (uid TEXT PRIMARY KEY, token_hash TEXT NOT NULL)")
        }
    }

    override fun getSubscriptions(): List<PushSubscription> =
        database.query("push_subscriptions", arrayOf("uid", "token_hash"), null, null, null, null, null).use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    // Rows whose stored uid Uid.parse turns into null are skipped instead of
                    // failing the whole list.
                    Uid.parse(cursor.getString(0))?.let { add(PushSubscription(it, cursor.getString(1))) }
                }
            }
        }

    override fun saveSubscription(subscription: PushSubscription) {
        val values = ContentValues().apply {
            put("uid", subscription.uid.toSerialized())
            put("token_hash", subscription.tokenHash)
        }
        // uid is the primary key, so saving for a uid that already has a row replaces its
        // token_hash.
        database.insertWithOnConflict("push_subscriptions", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    override fun deleteSubscription(uid: Uid) {
        database.delete("push_subscriptions", "uid = ?", arrayOf(uid.toSerialized()))
    }
}
