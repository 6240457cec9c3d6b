/*
 * Builds an account-upgrade-declined ApiMethod from a PassportUid converted with Uid.from2;
 * dispatching and returning the Result come from AbstractRequester.execute.
 */
package com.yandex.passport.internal.methods.requester

import com.yandex.passport.api.PassportUid
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.methods.ApiMethod

internal class ApiResultRequester(dispatcher: MethodRequestDispatcher) : AbstractRequester<PassportUid>(dispatcher) {
    override suspend fun buildResult(callArguments: PassportUid): ApiMethod =
        ApiMethod.OnAccountUpgradeDeclinedMethod(Uid.from2(callArguments))
}
