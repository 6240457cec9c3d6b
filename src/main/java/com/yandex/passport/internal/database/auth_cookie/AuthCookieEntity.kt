/*
 * Room row holding one account's cookie strings, keyed by its uid, so each account has at most one
 * row.
 */
package com.yandex.passport.internal.database.auth_cookie

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.yandex.passport.internal.entities.Uid

@Entity(tableName = "auth_cookie")
data class AuthCookieEntity(
    @PrimaryKey
    @ColumnInfo(name = "uid")
    val uid: Uid,

    @ColumnInfo(name = "cookies")
    val cookies: List<String>
)
