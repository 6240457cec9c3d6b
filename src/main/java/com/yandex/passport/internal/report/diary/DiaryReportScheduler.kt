/*
 * Records API method calls and router road signs into the diary, but only while the diary flag is
 * on. Each report launches a coroutine that inserts a method entity stamped with the current time,
 * then records the arguments only if that insert succeeded. When the flag is off nothing is
 * launched and null is returned.
 */
package com.yandex.passport.internal.report.diary

import android.os.Bundle
import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.database.diary.DiaryMethodEntity
import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.ui.router.RoadSign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class DiaryReportScheduler(
    private val flagRepository: ExperimentFlagResolver,
    private val clock: TimeProviderImpl,
    private val entityRecorder: DiaryRecorder,
    private val argumentsRecorder: ArgumentsRecorder,
    coroutineDispatchers: CoroutineDispatchers
) {

    /**
     * Launched jobs belong to this scope, not to the caller, so the returned Job is the caller's
     * only handle for cancelling one.
     */
    private val scope = CoroutineScope(coroutineDispatchers.mainImmediate)

    /**
     * Whether diary reporting is turned on by the flag; nothing is launched otherwise
     */
    private val isEnabled: Boolean
        get() = flagRepository.getValue(AnnouncingFlag.diaryEnabled)

    fun reportRoadSign(roadSign: RoadSign, bundle: Bundle, name: String?): Job? {
        if (isEnabled) {
            return scope.launch {
                // An explicit name takes precedence over the road sign's value, and the same name
                // goes to both the method row and the argument record so they match.
                val signName = name ?: roadSign.value
                val result = entityRecorder.insertMethod(
                    DiaryMethodEntity(
                        name = signName,
                        isUiMethod = true,
                        issuedAt = clock.currentTimeMillis
                    )
                )
                // If the method insert fails, no argument record is written.
                if (result.isSuccess) {
                    argumentsRecorder.recordRoadSign(
                        name = signName,
                        signToAnnounce = roadSign,
                        bundle = bundle
                    )
                }
            }
        } else {
            return null
        }
    }

    /**
     * Follows the same flow as reportRoadSign, but the entry is marked as non-UI and named by
     * methodName.
     */
    fun reportMethodCall(method: ApiMethod) = if (isEnabled) {
        scope.launch {
            val result = entityRecorder.insertMethod(
                DiaryMethodEntity(
                    name = method.methodName,
                    isUiMethod = false,
                    issuedAt = clock.currentTimeMillis
                )
            )
            if (result.isSuccess) {
                argumentsRecorder.recordMethod(method)
            }
        }
    } else null
}
