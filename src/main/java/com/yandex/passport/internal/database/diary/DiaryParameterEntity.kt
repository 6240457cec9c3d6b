/*
 * One recorded parameter value of a diary method. It is linked to its method only by methodName,
 * and to an upload by upload_id.
 */
package com.yandex.passport.internal.database.diary

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "diary_parameter",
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
 * issuedAt is compared against millisecond bounds, and a null uploadId means the row is not yet
 * counted in any upload.
 */
internal data class DiaryParameterEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "method_name")
    val methodName: String,

    @ColumnInfo(name = "value")
    val value: String,

    @ColumnInfo(name = "issued_at")
    val issuedAt: Long,

    @ColumnInfo(name = "upload_id")
    val uploadId: Long? = null
)
