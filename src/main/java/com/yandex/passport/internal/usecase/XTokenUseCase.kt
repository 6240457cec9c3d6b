/*
 * Finds the x-token for an account by reading its stored account data as JSON and taking the
 * "x_token_client_id" string. It then asks MasterCredentialsProvider for the token of that client
 * id. If any step throws an Exception, the use case asks the provider for the environment's
 * fallback token instead. The result is returned directly and may be null.
 */
package com.yandex.passport.internal.usecase

import android.accounts.Account
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase2
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.core.accounts.AccountManagerHelper
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import org.json.JSONObject

open class XTokenUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val masterCredentialsProvider: MasterCredentialsProvider,
    private val accountManagerHelper: AccountManagerHelper
) : UseCase2<XTokenUseCase.Params, XToken?>(coroutineDispatchers.main) {
    override suspend fun doExecute(params: Params): XToken? {
        try {
            val accountData = accountManagerHelper.getAccountData(params.account)
            // If there is no account data, the !! throws a NullPointerException, which sends
            // control to the fallback path.
            val jsonObject = JSONObject(accountData!!)
            val clientId = jsonObject.getString("x_token_client_id")
            return masterCredentialsProvider.getXTokenByClientId(params.environment, clientId)
        } catch (e: Exception) {
            return masterCredentialsProvider.getXTokenFallback(params.environment)
        }
    }

    data class Params(
        val account: Account,
        val environment: Environment2
    )
}
