/*
 * Room database whose abstract getters Room implements, exposing the auth cookie DAO and two diary
 * DAOs, one for inserts and one for stats.
 */
package com.yandex.passport.internal.database

import androidx.room.RoomDatabase
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDao
import com.yandex.passport.internal.database.diary.DiaryInsertDao
import com.yandex.passport.internal.database.diary.DiaryStatsDao

internal abstract class PassportDatabase : RoomDatabase() {

    internal abstract fun getAuthCookieDao(): AuthCookieDao

    internal abstract fun getDiaryDao(): DiaryInsertDao

    internal abstract fun getDiaryEntryDao(): DiaryStatsDao
}
