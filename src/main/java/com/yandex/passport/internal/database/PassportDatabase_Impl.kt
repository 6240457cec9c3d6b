/*
 * Builds the Room open helper for a version-1 schema of four tables: auth_cookie keyed by uid,
 * diary_upload, and diary_method and diary_parameter, whose nullable uploadId refers to a
 * diary_upload row. The RoomOpenHelper delegate creates or drops those tables and checks the
 * stored identity hash. Each time a connection opens, it turns foreign keys on and starts
 * invalidation tracking. The same four table names feed the invalidation tracker and
 * clearAllTables, so a new table belongs in the CREATE and DROP statements and in both lists.
 */
package com.yandex.passport.internal.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDao
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDaoImpl
import com.yandex.passport.internal.database.diary.DiaryDaoImpl
import com.yandex.passport.internal.database.diary.DiaryInsertDao
import com.yandex.passport.internal.database.diary.DiaryStatsDao
import com.yandex.passport.internal.database.diary.DiaryUploadDaoImpl

/**
 * Room's generated form of [PassportDatabase] (`Room.databaseBuilder` loads it by this name), in
 * the 2.6 style the DAOs of the tree are generated in. The tables carry the column names the
 * generated DAOs' SQL uses (`issuedAt`, `uploadId`, `uploadedAt`, ...).
 */
internal class PassportDatabase_Impl : PassportDatabase() {

    /**
     * Kotlin's lazy builds the DAO once, on the first getter call, and every later call returns
     * that same instance.
     */
    private val authCookieDao: AuthCookieDao by lazy { AuthCookieDaoImpl(this) }

    private val diaryDao: DiaryInsertDao by lazy { DiaryDaoImpl(this) }

    private val diaryEntryDao: DiaryStatsDao by lazy { DiaryUploadDaoImpl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The 1 passed to Delegate is the schema version, and RoomOpenHelper compares the hash
        // stored in an existing file with IDENTITY_HASH and LEGACY_HASH when opening it.
        val openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `auth_cookie` (`uid` TEXT NOT NULL, `cookies` TEXT NOT NULL, PRIMARY KEY(`uid`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `diary_upload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uploadedAt` INTEGER NOT NULL)")
                // uploadId may be null, and while foreign keys are on, any non-null value must
                // name an existing diary_upload id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `diary_method` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `isUiMethod` INTEGER NOT NULL, `issuedAt` INTEGER NOT NULL, `uploadId` INTEGER, FOREIGN KEY(`uploadId`) REFERENCES `diary_upload`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_diary_method_uploadId` ON `diary_method` (`uploadId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_diary_method_issuedAt` ON `diary_method` (`issuedAt`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `diary_parameter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `methodName` TEXT NOT NULL, `value` TEXT NOT NULL, `issuedAt` INTEGER NOT NULL, `uploadId` INTEGER, FOREIGN KEY(`uploadId`) REFERENCES `diary_upload`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_diary_parameter_uploadId` ON `diary_parameter` (`uploadId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_diary_parameter_issuedAt` ON `diary_parameter` (`issuedAt`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps a single row for id 42, so running the create step again
                // overwrites the hash instead of adding a second row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // diary_upload is dropped last, after both tables whose uploadId refers to it.
                db.execSQL("DROP TABLE IF EXISTS `auth_cookie`")
                db.execSQL("DROP TABLE IF EXISTS `diary_method`")
                db.execSQL("DROP TABLE IF EXISTS `diary_parameter`")
                db.execSQL("DROP TABLE IF EXISTS `diary_upload`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) = Unit

            override fun onOpen(db: SupportSQLiteDatabase) {
                db.execSQL("PRAGMA foreign_keys = ON")
                internalInitInvalidationTracker(db)
            }
        }, IDENTITY_HASH, LEGACY_HASH)
        val helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(openCallback)
            .build()
        // The !! throws NullPointerException when the configuration carries no helper factory.
        return config.sqliteOpenHelperFactory!!.create(helperConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, "auth_cookie", "diary_method", "diary_parameter", "diary_upload")

    override fun clearAllTables() {
        // The true argument tells Room that the tables have foreign keys, which the uploadId
        // columns of the two diary tables do.
        performClear(true, "auth_cookie", "diary_method", "diary_parameter", "diary_upload")
    }

    override fun getAuthCookieDao(): AuthCookieDao = authCookieDao

    override fun getDiaryDao(): DiaryInsertDao = diaryDao

    override fun getDiaryEntryDao(): DiaryStatsDao = diaryEntryDao

    private companion object {
        const val IDENTITY_HASH = "75d49778b5ee932e651a2e02468439fa"
        const val LEGACY_HASH = "75d49778b5ee932e651a2e02468439fa"
    }
}
