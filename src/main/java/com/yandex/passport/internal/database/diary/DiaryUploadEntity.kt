/*
 * Records one diary upload; method and parameter rows point at its generated id through upload_id.
 */
package com.yandex.passport.internal.database.diary

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "diary_upload")
internal data class DiaryUploadEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "uploaded_at")
    val uploadedAt: Long
)
