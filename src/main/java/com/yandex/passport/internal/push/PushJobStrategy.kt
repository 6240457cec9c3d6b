/*
 * Chooses how push work runs. The experiment flag forces coroutines; otherwise the job intent
 * service is used only when the WAKE_LOCK permission is held.
 */
package com.yandex.passport.internal.push

import com.yandex.passport.common.permission.Permission
import com.yandex.passport.common.permission.PermissionManager
import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver

internal enum class PushJobStrategy {
    JOB_INTENT_SERVICE,
    COROUTINE;

    companion object {
        fun select(
            flagsRepository: ExperimentFlagResolver,
            permissionManager: PermissionManager,
        ): PushJobStrategy {
            val isExpFlagEnabled = flagsRepository.getValue(AnnouncingFlag.coroutineFlag())
            return when {
                isExpFlagEnabled -> COROUTINE
                // This is the only branch that yields JOB_INTENT_SERVICE, so with the flag off and
                // no WAKE_LOCK the result falls back to COROUTINE.
                permissionManager.hasPermission(Permission.WAKE_LOCK) -> JOB_INTENT_SERVICE
                else -> COROUTINE
            }
        }
    }
}
