package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.push.PushPayloadFactory
import com.yandex.passport.internal.push.PushPayloadStorage
import com.yandex.passport.internal.report.reporters.TrackEventReporter

/**
 * DeleteSavedPushPayload: the application is done with the saved silent push [pushId] (any saved
 * one when null), which is forgotten. Answers whether a saved push was removed.
 */
internal class DeleteSavedPushPayloadPerformer(
    private val pushPayloadFactory: PushPayloadFactory,
    private val pushPayloadStorage: PushPayloadStorage,
    private val silentPushReporter: TrackEventReporter,
) : MethodPerformer {

    override fun perform(method: ApiMethod): Any = deleteSavedPushPayload(method as ApiMethod.DeleteSavedPushPayloadMethod)

    fun deleteSavedPushPayload(method: ApiMethod.DeleteSavedPushPayloadMethod): Result<Boolean> = runCatching {
        silentPushReporter.reportSimple(method.pushId)
        val payload = pushPayloadStorage.load()?.let { pushPayloadFactory.create(it) }
        if (payload == null || (method.pushId != null && payload.messageId != method.pushId)) {
            false
        } else {
            pushPayloadStorage.delete()
            true
        }
    }
}
