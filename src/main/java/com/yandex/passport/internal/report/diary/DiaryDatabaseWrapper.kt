/*
 * Runs each call on the diary stats DAO on the io dispatcher, so callers suspend instead of
 * blocking. Long arguments are wrapped in Duration before they reach the DAO, and DAO results are
 * returned unchanged.
 */
package com.yandex.passport.internal.report.diary

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.time.Duration
import com.yandex.passport.internal.database.diary.DiaryStatsDao
import com.yandex.passport.internal.database.diary.DiaryUploadEntity
import kotlinx.coroutines.withContext

internal class DiaryDatabaseWrapper(
    val wrapped: DiaryStatsDao,
    private val dispatchers: CoroutineDispatchers
) {
    suspend fun deleteById(id: Long) {
        withContext(dispatchers.io) {
            // The id reaches the DAO only as a Duration cutoff passed to clearBefore, and the
            // method returns Unit.
            wrapped.clearBefore(Duration(id))
        }
    }

    suspend fun getAllEntries() = withContext(dispatchers.io) {
        // Returns the DAO's earliest issuedAt value as is, while deleteAllEntries below returns
        // the latest one.
        wrapped.getEarliestIssuedAt()
    }

    suspend fun deleteAllEntries() = withContext(dispatchers.io) {
        wrapped.getLatestIssuedAt()
    }

    suspend fun updateRange(previousFailedCursor: Long, now: Long, issueID: DiaryUploadEntity) =
        withContext(dispatchers.io) {
            // Both bounds become Duration values in the same order, and the upload is passed by
            // name, as in queryRange, so method and parameter stats are read for identical ranges.
            wrapped.getMethodStats(
                Duration(previousFailedCursor),
                Duration(now),
                upload = issueID
            )
        }

    suspend fun queryRange(previousFailedCursor: Long, now: Long, issueID: DiaryUploadEntity) =
        withContext(dispatchers.io) {
            wrapped.getParameterStats(
                Duration(previousFailedCursor),
                Duration(now),
                upload = issueID
            )
        }

    suspend fun insertEntry(item: DiaryUploadEntity) = withContext(dispatchers.io) {
        wrapped.addUpload(item)
    }
}
