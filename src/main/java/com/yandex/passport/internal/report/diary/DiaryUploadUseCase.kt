package com.yandex.passport.internal.report.diary

import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.database.diary.DiaryUploadEntity
import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver

/**
 * Sends what the diary recorded since its first entry (method and argument counts) to the
 * reporting, marks it as sent under a new upload and then drops the sent rows. Does nothing while
 * the diary flag is off or the diary is empty. Its result, the UploadDiary method's Int reply, is the
 * number of method calls uploaded (0 when nothing was).
 */
internal class DiaryUploadUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val flagRepository: ExperimentFlagResolver,
    private val databaseWrapper: DiaryDatabaseWrapper,
    private val clock: TimeProviderImpl,
    private val reporter: MethodDiaryReporter,
) : UseCase<Unit, Int>(coroutineDispatchers.io) {

    override suspend fun run(params: Unit): Int {
        if (!flagRepository.getValue(AnnouncingFlag.diaryEnabled)) return 0
        val from = databaseWrapper.getAllEntries() ?: return 0
        val now = clock.currentTimeMillis
        val upload = databaseWrapper.insertEntry(DiaryUploadEntity(uploadedAt = now))

        val methods = databaseWrapper.updateRange(from, now, upload)
        methods.forEach { reporter.reportMethodResult(it.name, it.count) }
        databaseWrapper.queryRange(from, now, upload).forEach {
            reporter.reportParam(it.name, it.value, it.methodName, it.count)
        }
        val count = methods.sumOf { it.count }
        reporter.reportCode(count)

        runCatching { databaseWrapper.deleteById(now) }
            .onFailure { reporter.reportError(it, DiaryAction.DELETE_UPLOADED) }
        return count
    }
}
