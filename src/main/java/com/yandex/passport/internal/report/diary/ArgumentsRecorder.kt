package com.yandex.passport.internal.report.diary

import android.os.Bundle
import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.internal.database.diary.DiaryParameterEntity
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.ui.router.RoadSign

/**
 * Writes the arguments of a recorded method call or router sign into the diary, one parameter row
 * per argument, under the name the method row was written with.
 */
internal class ArgumentsRecorder(
    private val clock: TimeProviderImpl,
    private val entityRecorder: DiaryRecorder,
) {

    suspend fun recordMethod(method: ApiMethod) {
        method.arguments.forEach { argument ->
            record(method.methodName, argument.bundleKey, argument.value)
        }
    }

    @Suppress("DEPRECATION")
    suspend fun recordRoadSign(name: String, signToAnnounce: RoadSign, bundle: Bundle) {
        bundle.keySet().forEach { key -> record(name, key, bundle.get(key)) }
    }

    private suspend fun record(methodName: String, name: String, value: Any?) {
        entityRecorder.insertParameter(
            DiaryParameterEntity(
                name = name,
                methodName = methodName,
                value = value.toString(),
                issuedAt = clock.currentTimeMillis
            )
        )
    }
}
