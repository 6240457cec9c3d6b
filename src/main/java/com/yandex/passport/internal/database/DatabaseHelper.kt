package com.yandex.passport.internal.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.yandex.passport.data.network.Member
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.dao.AccountDao
import com.yandex.passport.internal.database.tables.AccountColumns
import com.yandex.passport.internal.database.tables.ChildrenIsDeletedMigration
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.usecase.PassportEncryptor
import com.yandex.passport.internal.usecase.TokenUseCase

/**
 * The accounts database: the stored accounts (one row each, as AccountColumns names them), the
 * client tokens of each account, the child accounts under a parent, and the last action of each
 * account. Token values pass through [encrypt] on the way in and [decrypt] on the way out.
 */
class DatabaseHelper @JvmOverloads constructor(
    context: Context,
    private val encrypt: (String) -> String = { it },
    private val decrypt: (String) -> String = { it },
    databaseName: String? = DATABASE_NAME,
) : SQLiteOpenHelper(context, databaseName, null, VERSION) {

    /** Encrypts on write and decrypts on read; a value that fails either way is kept as it is. */
    internal constructor(context: Context, encryptor: PassportEncryptor, decryptor: TokenUseCase) : this(
        context,
        { encryptor.encrypt(it).getOrNull() ?: it },
        { decryptor.decrypt(it).getOrNull() ?: it },
    )

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE accounts (name TEXT PRIMARY KEY, master_token_value TEXT, uid TEXT, " +
                "user_info_body TEXT, user_info_meta TEXT, stash_body TEXT, legacy_account_type TEXT, " +
                "legacy_affinity TEXT, legacy_extra_data_body TEXT)"
        )
        db.execSQL("CREATE TABLE tokens (uid TEXT NOT NULL, client_id TEXT NOT NULL, token TEXT NOT NULL, PRIMARY KEY (uid, client_id))")
        db.execSQL(
            "CREATE TABLE children (parent_name TEXT NOT NULL, uid INTEGER NOT NULL, display_name TEXT, " +
                "avatar_url TEXT, is_deleted BOOLEAN NOT NULL DEFAULT \"0\")"
        )
        db.execSQL(
            "CREATE TABLE accounts_last_action (uid TEXT PRIMARY KEY, timestamp INTEGER, last_action TEXT, " +
                "local_timestamp INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        ChildrenIsDeletedMigration.migrate(db)
    }

    private val childrenDao = ChildrenDao({ readableDatabase }, { writableDatabase })

    /** Every stored account, in the order they were added. */
    fun getAccountRows(): List<AccountRow> =
        readableDatabase.query("accounts", AccountColumns.columns, null, null, null, null, "rowid").use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    add(
                        AccountRow(
                            name = cursor.getString(0),
                            token = cursor.getString(1)?.let(decrypt),
                            uid = cursor.getString(2),
                            userInfoBody = cursor.getString(3),
                            userInfoMeta = cursor.getString(4),
                            stashBody = cursor.getString(5),
                            legacyAccountType = cursor.getString(6),
                            legacyAffinity = cursor.getString(7),
                            legacyExtraDataBody = cursor.getString(8),
                        )
                    )
                }
            }
        }

    /** Stores the account, replacing its row (one per uid: a row of its uid under another name goes). */
    fun putAccountRow(row: AccountRow) {
        val values = ContentValues().apply {
            put("name", row.name)
            put("master_token_value", row.token?.let(encrypt))
            put("uid", row.uid)
            put("user_info_body", row.userInfoBody)
            put("user_info_meta", row.userInfoMeta)
            put("stash_body", row.stashBody)
            put("legacy_account_type", row.legacyAccountType)
            put("legacy_affinity", row.legacyAffinity)
            put("legacy_extra_data_body", row.legacyExtraDataBody)
        }
        row.uid?.let { writableDatabase.delete("accounts", "uid = ? AND name != ?", arrayOf(it, row.name)) }
        writableDatabase.insertWithOnConflict("accounts", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Uids whose last recorded action is their removal and whose account is not back: other applications are not told of them. */
    fun getExcludedUids(): List<Uid> =
        readableDatabase.query("accounts_last_action", arrayOf("uid"), "last_action = ? AND uid NOT IN (SELECT uid FROM accounts WHERE uid IS NOT NULL)", arrayOf("DELETE"), null, null, null)
            .use { cursor -> buildList { while (cursor.moveToNext()) Uid.parse(cursor.getString(0))?.let(::add) } }

    /** Removes the account of [uid] with its tokens and children. */
    fun deleteUid(uid: Uid) {
        val db = writableDatabase
        val serialized = uid.toSerialized()
        val names = db.query("accounts", arrayOf("name"), "uid = ?", arrayOf(serialized), null, null, null).use { cursor ->
            buildList { while (cursor.moveToNext()) add(cursor.getString(0)) }
        }
        db.delete("accounts", "uid = ?", arrayOf(serialized))
        db.delete("tokens", "uid = ?", arrayOf(serialized))
        names.forEach { childrenDao.deleteChildren(it) }
    }

    fun putClientToken(uid: Uid, clientToken: ClientToken) {
        val values = ContentValues().apply {
            put("uid", uid.toSerialized())
            put("client_id", clientToken.decryptedClientId)
            put("token", encrypt(clientToken.value))
        }
        writableDatabase.insertWithOnConflict("tokens", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun saveClientToken(uid: Uid, clientToken: ClientToken) = putClientToken(uid, clientToken)

    fun getClientToken(uid: Uid, clientId: String): ClientToken? =
        readableDatabase.query("tokens", arrayOf("token"), "uid = ? AND client_id = ?", arrayOf(uid.toSerialized(), clientId), null, null, null)
            .use { cursor -> if (cursor.moveToFirst()) ClientToken(decrypt(cursor.getString(0)), clientId) else null }

    /** The value of a client token of [uid] (the first one stored); null when it has none. */
    fun getClientTokenValue(uid: Uid): String? =
        readableDatabase.query("tokens", arrayOf("token"), "uid = ?", arrayOf(uid.toSerialized()), null, null, "rowid", "1")
            .use { cursor -> if (cursor.moveToFirst()) decrypt(cursor.getString(0)) else null }

    fun removeClientToken(clientTokenValue: String) {
        // Each encryption takes a new IV, so stored tokens are compared once decrypted.
        val db = writableDatabase
        val rowIds = db.query("tokens", arrayOf("rowid", "token"), null, null, null, null, null).use { cursor ->
            buildList { while (cursor.moveToNext()) if (decrypt(cursor.getString(1)) == clientTokenValue) add(cursor.getLong(0)) }
        }
        rowIds.forEach { db.delete("tokens", "rowid = ?", arrayOf(it.toString())) }
    }

    fun removeAllTokens(uid: Uid) {
        writableDatabase.delete("tokens", "uid = ?", arrayOf(uid.toSerialized()))
    }

    /** Stores [members] as the children of the account of [uid] (under its account name). */
    fun saveMembers(uid: Uid, members: List<Member>) {
        val parentName = getAccountRows().firstOrNull { it.uid == uid.toSerialized() }?.name ?: uid.toSerialized()
        childrenDao.replaceChildren(parentName, members)
    }

    fun getChildren(parentName: String): List<Child> = childrenDao.getChildren(parentName)

    fun getAccountDao(): AccountDao = object : AccountDao {
        override fun getClientToken(uid: Uid, clientId: String): ClientToken? = this@DatabaseHelper.getClientToken(uid, clientId)
    }

    companion object {
        const val DATABASE_NAME = "passport.db"
        const val VERSION = 2
    }
}
