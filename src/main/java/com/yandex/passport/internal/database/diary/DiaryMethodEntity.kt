/*
 * One recorded method call for the diary: its name, whether it is a UI method, and when it was
 * issued.
 */
package com.yandex.passport.internal.database.diary

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "diary_method",
    foreignKeys = [
        ForeignKey(
            entity = DiaryUploadEntity::class,
            parentColumns = ["id"],
            childColumns = ["upload_id"]
        )
    ],
    indices = [
        Index(value = ["upload_id"]),
        Index(value = ["issued_at"])
    ]
)
/**
 * An id of 0 lets Room generate the key, and uploadId stays null until DiaryStatsDao marks the row
 * as part of an upload.
 */
internal data class DiaryMethodEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "is_ui_method")
    val isUiMethod: Boolean,

    @ColumnInfo(name = "issued_at")
    val issuedAt: Long,

    @ColumnInfo(name = "upload_id")
    val uploadId: Long? = null
)
