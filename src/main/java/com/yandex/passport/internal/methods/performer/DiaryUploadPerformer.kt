/*
 * Handles the diary upload API call by running the diary upload use case with Unit inside
 * runSuspendResult.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runSuspendResult
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.report.diary.DiaryUploadUseCase

internal class DiaryUploadPerformer(private val diaryUploader: DiaryUploadUseCase) : MethodPerformer {

    override fun perform(method: ApiMethod): Any {
        return performDiaryUpload(method as ApiMethod.UploadDiaryMethod)
    }

    /**
     * The method's fields are never read; the cast in perform only checks the type.
     */
    fun performDiaryUpload(method: ApiMethod.UploadDiaryMethod) = runSuspendResult {
        diaryUploader.execute(Unit)
    }
}
