/*
 * Writes diary method and parameter rows through the DAO on the IO dispatcher and turns every
 * failure except plain cancellation into a failed Result. Both insert methods take the same path:
 * log the entity, insert it, log the row id, then wrap the outcome. On failure they log at error
 * level and pass the throwable to the reporter, tagged with the matching DiaryAction. Callers get
 * Result<Unit> and see a thrown exception only when their coroutine is cancelled.
 */
package com.yandex.passport.internal.report.diary

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.database.diary.DiaryInsertDao
import com.yandex.passport.internal.database.diary.DiaryMethodEntity
import com.yandex.passport.internal.database.diary.DiaryParameterEntity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext

internal class DiaryRecorder(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val recordDao: DiaryInsertDao,
    private val diaryReporter: MethodDiaryReporter,
) {
    suspend fun insertMethod(
        methodEntity: DiaryMethodEntity,
    ): Result<Unit> {
        // Cancellation is rethrown, but a timeout is reported as a failure.
        val result: Result<Unit> = try {
            // The write runs on the IO dispatcher so that the database call does not block the
            // caller's dispatcher.
            withContext(coroutineDispatchers.io) {
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "recording method entity: $methodEntity")
                }
                val rowId = recordDao.insertMethod(entity = methodEntity)
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "method entity recorded with id=$rowId")
                }
                rowId
            }
            Result.success(Unit)
        } catch (e: TimeoutCancellationException) {
            // This catch must stay above the CancellationException one, because
            // TimeoutCancellationException is a subclass of it and would otherwise be rethrown.
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Any other throwable, Errors included, becomes a failed Result instead of
            // propagating.
            Result.failure(e)
        }
        // This block runs only for a failed Result, and the same Result is returned unchanged
        // afterwards.
        result.onFailure {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "Internal error catching to calling DiaryRecordDao::insertMethod", it)
            }
            // Each failure is reported, so one failed insert yields one reportError call tagged
            // INSERT_METHOD.
            diaryReporter.reportError(throwable = it, method = DiaryAction.INSERT_METHOD)
        }
        return result
    }

    /**
     * Follows the same flow as insertMethod, but for parameter rows, and failures are reported as
     * INSERT_PARAMETER.
     */
    suspend fun insertParameter(
        parameterEntity: DiaryParameterEntity,
    ): Result<Unit> {
        // Cancellation is rethrown, but a timeout is reported as a failure.
        val result: Result<Unit> = try {
            withContext(coroutineDispatchers.io) {
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "parameter entity recorded: $parameterEntity")
                }
                val rowId = recordDao.insertParameter(entity = parameterEntity)
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "parameter entity recorded with id=$rowId")
                }
                rowId
            }
            Result.success(Unit)
        } catch (e: TimeoutCancellationException) {
            // The order of the catches matters here too: a timeout must be caught before the
            // general cancellation rethrow.
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.onFailure {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "Internal error catching to calling DiaryRecordDao::insertParameter", it)
            }
            diaryReporter.reportError(throwable = it, method = DiaryAction.INSERT_PARAMETER)
        }
        return result
    }
}
