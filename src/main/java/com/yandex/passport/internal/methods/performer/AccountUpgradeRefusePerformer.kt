/*
 * Handles the declined-account-upgrade method by casting it and running the stash use case for its
 * uid inside runSuspendResult, which produces the Result value returned.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runSuspendResult
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.upgrader.UpgradeStashUseCase

internal class AccountUpgradeRefusePerformer(
    private val accountUpgradeRefuseUseCase: UpgradeStashUseCase
) : MethodPerformer {

    override fun perform(method: ApiMethod): Any? {
        // The cast throws ClassCastException if any other ApiMethod subtype is routed here.
        return performRefuseUpgrade(method as ApiMethod.OnAccountUpgradeDeclinedMethod)
    }

    fun performRefuseUpgrade(method: ApiMethod.OnAccountUpgradeDeclinedMethod): Any = runSuspendResult {
        accountUpgradeRefuseUseCase.execute(method.uid)
        Result.success(Unit)
    }
}
