/*
 * Returns the saved push payload when the silent-push flag is on and the payload counts as silent,
 * and null in every other case. Each payload that is loaded is reported together with its silent
 * check, even when it is then dropped.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.push.PushPayloadFactory
import com.yandex.passport.internal.push.PushPayloadStorage
import com.yandex.passport.internal.push.SilentPushChecker
import com.yandex.passport.internal.report.reporters.TrackEventReporter

internal class SilentPushPerformer(
    private val flagsRepository: ExperimentFlagResolver,
    private val pushPayloadFactory: PushPayloadFactory,
    private val pushPayloadStorage: PushPayloadStorage,
    private val silentPushReporter: TrackEventReporter,
) : MethodPerformer {

    override fun perform(method: ApiMethod): Any = performGetSilentPush(method as ApiMethod.GetSavedPushPayloadMethod)

    fun performGetSilentPush(method: ApiMethod.GetSavedPushPayloadMethod): Any {
        val silentPushEnabled = flagsRepository.getValue(AnnouncingFlag.silentPushEnabled)
        if (silentPushEnabled) {
            // The value is null when storage has nothing saved or when the factory returns null
            // for the saved data.
            var payload = pushPayloadStorage.load()?.let { pushPayloadFactory.create(it) }
            if (payload != null) {
                // This reports non-silent payloads too, and the last argument tells them apart.
                silentPushReporter.reportStartWithFlag(
                    payload.uid,
                    payload.type,
                    payload.trackId,
                    SilentPushChecker.isSilent(payload)
                )
            }
            // A non-silent payload gives the same success(null) as a missing one.
            return Result.success(payload?.takeIf { SilentPushChecker.isSilent(it) })
        }

        // With the flag off, storage is not read and nothing is reported.
        return Result.success(null)
    }
}
