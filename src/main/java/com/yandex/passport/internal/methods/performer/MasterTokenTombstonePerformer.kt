/*
 * Finds the stored account for the method's uid, takes its master token value and passes it to
 * sendAuthToTrack on the device auth API. The call's result is wrapped in Result.success. A
 * missing account or token throws inside the runSuspendResult block before any network call is
 * made.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.exception.MasterTokenMissingException
import com.yandex.passport.common.util.runSuspendResult
import com.yandex.passport.data.network.core.DeviceAuthApi
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.methods.ApiMethod

internal class MasterTokenTombstonePerformer(
    private val accountsRetriever: AccountsRetriever,
    private val masterTokenTombstoneManager: DeviceAuthApi
) : MethodPerformer {

    override fun perform(method: ApiMethod): Any? {
        return performTombstone(method as ApiMethod.IsMasterTokenValidMethod)
    }

    fun performTombstone(method: ApiMethod.IsMasterTokenValidMethod): Any? {
        val uid = method.uid
        return runSuspendResult {
            // The account list is fetched on each call, so the lookup always reflects the current
            // stored accounts.
            val account = accountsRetriever.retrieve()
                .findAccountByUid(uid)
                ?: throw AccountNotFoundException(uid)

            // An account can exist without a token value, which is reported separately from a
            // missing account.
            val masterToken = account.masterToken.value
                ?: throw MasterTokenMissingException(uid)

            Result.success(masterTokenTombstoneManager.sendAuthToTrack(masterToken))
        }
    }
}
