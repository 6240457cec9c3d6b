/*
 * Turns diary method and parameter rows into per-group counts for an upload, and prunes old rows.
 * A caller first creates a diary_upload row with addUpload and passes it to getMethodStats and
 * getParameterStats. These count rows in an inclusive time range that have no upload yet, then tag
 * every row in that range with the upload id, so a repeated call over the same range finds nothing
 * new. clearBefore deletes rows of both tables older than a cutoff.
 */
package com.yandex.passport.internal.database.diary

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Transaction
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.common.time.Duration
import com.yandex.passport.internal.report.diary.DiaryMethodStats
import com.yandex.passport.internal.report.diary.DiaryParameterStats

@Dao
internal abstract class DiaryStatsDao(private val db: RoomDatabase) {

    /**
     * Both deletes run in one transaction, so method and parameter rows are pruned together or not
     * at all; rows exactly at the cutoff are kept.
     */
    @Transaction
    open fun clearBefore(timestamp: Duration) {
        deleteMethodsBefore(timestamp.toMillis())
        deleteParametersBefore(timestamp.toMillis())
    }

    @Query("DELETE FROM diary_method WHERE issued_at < :timestamp")
    protected abstract fun deleteMethodsBefore(timestamp: Long)

    @Query("DELETE FROM diary_parameter WHERE issued_at < :timestamp")
    protected abstract fun deleteParametersBefore(timestamp: Long)

    /**
     * upload should come from addUpload so its id points at an existing diary_upload row. For
     * example, untagged rows (auth, true) twice and (exit, false) once give two stats, with counts
     * 2 and 1.
     */
    fun getMethodStats(
        timestampFrom: Duration,
        timestampTo: Duration,
        upload: DiaryUploadEntity
    ): List<DiaryMethodStats> {
        val result = queryMethodStats(timestampFrom.toMillis(), timestampTo.toMillis())
        // Checking isEnabled first skips building the result string when logging is off.
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "Got method stats: $result")
        }

        // Tagging after the query keeps later calls from counting these rows again.
        markMethodsUploaded(timestampFrom.toMillis(), timestampTo.toMillis(), upload.id)

        return result
    }

    @Query(
        "SELECT name, is_ui_method as isUiMethod, COUNT(*) AS count " +
            "FROM diary_method WHERE issued_at >= :timestampFrom AND issued_at <= :timestampTo " +
            "AND upload_id IS NULL " +
            "GROUP BY name, is_ui_method"
    )
    protected abstract fun queryMethodStats(timestampFrom: Long, timestampTo: Long): List<DiaryMethodStats>

    fun getParameterStats(
        timestampFrom: Duration,
        timestampTo: Duration,
        upload: DiaryUploadEntity
    ): List<DiaryParameterStats> {
        val result = queryParameterStats(timestampFrom.toMillis(), timestampTo.toMillis())
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "Got parameter stats: $result")
        }

        markParametersUploaded(timestampFrom.toMillis(), timestampTo.toMillis(), upload.id)

        return result
    }

    @Query(
        "SELECT method_name AS methodName, name, value, COUNT(*) AS count " +
            "FROM diary_parameter WHERE issued_at >= :timestampFrom AND issued_at <= :timestampTo " +
            "AND upload_id IS NULL " +
            "GROUP BY method_name, name, value"
    )
    protected abstract fun queryParameterStats(
        timestampFrom: Long,
        timestampTo: Long
    ): List<DiaryParameterStats>

    /**
     * MIN and MAX cover only diary_method, including rows already uploaded, and are null on an
     * empty table.
     */
    @Query("SELECT MIN(issued_at) FROM diary_method")
    abstract fun getEarliestIssuedAt(): Long?

    @Query("SELECT MAX(issued_at) FROM diary_method")
    abstract fun getLatestIssuedAt(): Long?

    fun addUpload(entity: DiaryUploadEntity): DiaryUploadEntity {
        // Returns the stored row, read back by its generated id, since the passed entity normally
        // carries id 0.
        val id = insertUpload(entity)

        return getUploadById(id)
    }

    @Insert
    protected abstract fun insertUpload(entity: DiaryUploadEntity): Long

    @Query("SELECT id, uploaded_at FROM diary_upload WHERE id = :id")
    protected abstract fun getUploadById(id: Long): DiaryUploadEntity

    @Query(
        "UPDATE diary_method SET upload_id = :uploadId " +
            "WHERE issued_at >= :timestampFrom AND issued_at <= :timestampTo"
    )
    protected abstract fun markMethodsUploaded(
        timestampFrom: Long,
        timestampTo: Long,
        uploadId: Long
    )

    @Query(
        "UPDATE diary_parameter SET upload_id = :uploadId " +
            "WHERE issued_at >= :timestampFrom AND issued_at <= :timestampTo"
    )
    protected abstract fun markParametersUploaded(
        timestampFrom: Long,
        timestampTo: Long,
        uploadId: Long
    )
}
