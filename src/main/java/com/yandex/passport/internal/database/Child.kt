/*
 * A child account record stored as a row of the children table. toContentValues writes the columns
 * by name, fromCursor reads them back, and fromMember builds one from a network member.
 */
package com.yandex.passport.internal.database

import android.content.ContentValues
import android.database.Cursor
import com.yandex.passport.data.network.Member

/**
 * A child account stored under its parent's account name in the children table.
 */
data class Child(
    val parentName: String,
    val uid: Long,
    val displayName: String?,
    val avatarUrl: String?,
    val isDeleted: Boolean,
) {
    fun toContentValues(): ContentValues = ContentValues().apply {
        put("parent_name", parentName)
        put("uid", uid)
        put("display_name", displayName)
        put("avatar_url", avatarUrl)
        // is_deleted is written as 1 or 0, and fromCursor reads any non-zero value as true, so a
        // round trip keeps the flag.
        put("is_deleted", if (isDeleted) 1 else 0)
    }

    companion object {
        /**
         * A child built from a member always starts with isDeleted false.
         */
        fun fromMember(parentName: String, member: Member) =
            Child(parentName, member.uid, member.displayName, member.avatarUrl, isDeleted = false)

        fun fromCursor(cursor: Cursor) = Child(
            parentName = cursor.getString(cursor.getColumnIndexOrThrow("parent_name")),
            uid = cursor.getLong(cursor.getColumnIndexOrThrow("uid")),
            displayName = cursor.getString(cursor.getColumnIndexOrThrow("display_name")),
            avatarUrl = cursor.getString(cursor.getColumnIndexOrThrow("avatar_url")),
            isDeleted = cursor.getInt(cursor.getColumnIndexOrThrow("is_deleted")) != 0,
        )
    }
}
