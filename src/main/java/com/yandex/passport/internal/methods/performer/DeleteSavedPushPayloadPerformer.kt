package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.push.PushPayloadFactory
import com.yandex.passport.internal.push.PushPayloadStorage
import com.yandex.passport.internal.report.reporters.TrackEventReporter

/**
 * Deletes the saved silent push once the application has used it: the one the method names by its
 * push id, or whichever is saved when it names none. Answers whether one was deleted.
 */
internal class DeleteSavedPushPayloadPerformer(
    private val pushPayloadFactory: PushPayloadFactory,
    private val pushPayloadStorage: PushPayloadStorage,
    private val silentPushReporter: TrackEventReporter,
) : MethodPerformer {

    override fun perform(method: ApiMethod): Any = deleteSavedPushPayload(method as ApiMethod.DeleteSavedPushPayloadMethod)

    fun deleteSavedPushPayload(method: ApiMethod.DeleteSavedPushPayloadMethod): Result<Boolean> {
        silentPushReporter.reportSimple(method.pushId)
        val saved = pushPayloadStorage.load()?.let { pushPayloadFactory.create(it) } ?: return Result.success(false)
        if (method.pushId != null && method.pushId != saved.type) return Result.success(false)
        pushPayloadStorage.delete()
        return Result.success(true)
    }
}
