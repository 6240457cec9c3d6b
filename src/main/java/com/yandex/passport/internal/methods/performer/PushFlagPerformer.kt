/*
 * Reads the silent-push duration flag and returns it as SilentPushProperties inside a successful
 * Result. No failure path is written here.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.push.SilentPushProperties

internal class PushFlagPerformer(
    private val flagsRepository: ExperimentFlagResolver,
) : MethodPerformer {

    override fun perform(method: ApiMethod): Any = performGetPushFlag(method as ApiMethod.GetSilentPushConfigMethod)

    /**
     * The method argument is never read, so the result depends only on the current flag value.
     */
    fun performGetPushFlag(method: ApiMethod.GetSilentPushConfigMethod): Any {
        val duration = flagsRepository.getValue(AnnouncingFlag.silentPushDuration)
        val props = SilentPushProperties(
            durationMs = duration.toLong()
        )

        return Result.success(props)
    }
}
