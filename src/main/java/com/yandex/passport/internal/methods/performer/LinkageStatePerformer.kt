/*
 * Checks the linkage between a parent and a child account and returns it as a Result.
 * performLinkageState runs checkLinkage inside runSuspendCatching. checkLinkage loads both
 * accounts and sends both master tokens, the parent's client id, environment and uid. It then
 * turns the response into a consent status, a Linkage and finally a passport linkage. Every
 * failure, a missing account included, ends as a failed Result after error mapping.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.exception.SimplePassportException
import com.yandex.passport.common.util.runSuspendCatching
import com.yandex.passport.data.network.CheckLinkageRequest
import com.yandex.passport.internal.Linkage
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ErrorMapper
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.network.response.ConsentStatus

internal class LinkageStatePerformer(
    private val checkLinkageRequest: CheckLinkageRequest,
    private val performerErrorMapper: ErrorMapper,
    private val accountsRetriever: AccountsRetriever,
    private val masterCredentialsProvider: MasterCredentialsProvider,
    private val environmentDataMapper: EnvironmentDataMapper,
) : MethodPerformer {
    override fun perform(method: ApiMethod): Any = performLinkageState(method as ApiMethod.GetLinkageStateMethod)

    private suspend fun checkLinkage(parentUid: Uid, childUid: Uid): Result<Any?> {
        val accountsMap = accountsRetriever.retrieve()
        // The parent is looked up first, so when both accounts are missing the exception names the
        // parent uid. These throws are caught by runSuspendCatching in performLinkageState.
        val parentAccount = accountsMap.findAccountByUid(parentUid) ?: throw AccountNotFoundException(parentUid)
        val childAccount = accountsMap.findAccountByUid(childUid) ?: throw AccountNotFoundException(childUid)

        return checkLinkageRequest.execute(
            CheckLinkageRequest.Params(
                parentAccount.masterToken.value,
                childAccount.masterToken.value,
                masterCredentialsProvider.getMasterCredentials(parentAccount.uid.environment).clientId,
                environmentDataMapper.map(parentAccount.uid.environment),
                parentAccount.uidValue,
            )
        ).mapCatching { response ->
            val status = when {
                // isLinked is checked first, so a response with both flags true gives LINKED.
                // ALLOWED needs linked false and allowed true, and any other case gives DENIED.
                response.isLinked -> ConsentStatus.LINKED
                response.isAllowed -> ConsentStatus.ALLOWED
                else -> ConsentStatus.DENIED
            }

            Linkage.from(status, response.reasons.toMutableList())
        }.map { it.toPassportLinkage() }
    }

    fun performLinkageState(method: ApiMethod.GetLinkageStateMethod): Any {
        val result = runSuspendCatching {
            // getOrThrow rethrows a request or mapping failure so runSuspendCatching records it in
            // result.
            checkLinkage(method.parentUid, method.childUid).getOrThrow()
        }
        return result.recoverCatching { error ->
            throw performerErrorMapper.map(
                throwable = error,
                failedResponseException = SimplePassportException(error.message.toString())
            )
        }
    }
}
