package com.yandex.passport.internal.impl

import android.content.Context
import com.yandex.passport.api.ApiAccountsFilterSource
import com.yandex.passport.api.AuthorizationUrlProperties
import com.yandex.passport.api.LayerUpdateRequest
import com.yandex.passport.api.PassportAccount
import com.yandex.passport.api.PassportApi
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.exception.PassportException
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.toUid
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.requester.MethodRequestDispatcher
import com.yandex.passport.internal.methods.requester.executeRequestCoroutine
import io.appmetrica.analytics.IReporterYandex

/**
 * The client the library hands to the host. Every call becomes an [ApiMethod] that [dispatcher]
 * carries to the library's provider, where its performer runs. A login or logout intent that
 * fails to build is reported to [autoLoginDependencies].
 */
class BaseApiImpl internal constructor(
    context: Context,
    private val dispatcher: MethodRequestDispatcher,
    val autoLoginDependencies: IReporterYandex,
) : PassportApi, InteractionCallback {

    val intentFactory = CommonIntentFactory(context, this)

    private val contracts = ContractFactoryImpl(intentFactory)

    override suspend fun getToken(uid: PassportUid): Result<ClientToken> =
        request(ApiMethod.GetTokenMethod(uid.toUid(), null))

    override suspend fun getAccount(uid: PassportUid): Result<PassportAccount> =
        request(ApiMethod.GetAccountByUidMethod(uid.toUid()))

    override suspend fun getAccounts(filter: ApiAccountsFilterSource): Result<List<PassportAccount>> =
        request(ApiMethod.GetAccountsListMethod(AccountsFilter.fromApi(filter)))

    override suspend fun setCurrentAccount(uid: PassportUid): Result<Unit> =
        request(ApiMethod.SetCurrentAccountMethod(uid.toUid()))

    override suspend fun logout(uid: PassportUid): Result<Unit> =
        request(ApiMethod.LogoutMethod(uid.toUid()))

    override suspend fun getAuthorizationUrl(block: AuthorizationUrlProperties.Builder.() -> Unit): Result<String> =
        request(ApiMethod.GetAuthorizationUrlMethod(AuthorizationUrlProperties.Builder().apply(block).build()))

    override fun getContracts(): LayerUpdateRequest = contracts

    override fun onFailure(e: RuntimeException) {
        autoLoginDependencies.reportError("passport_intent_failed", e)
    }

    /**
     * Nothing is recorded when an intent is asked for; only failures are.
     */
    override fun onComplete() = Unit

    /**
     * The library's own exceptions come back as they are; any other failure comes back wrapped.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> request(method: ApiMethod): Result<T> =
        executeRequestCoroutine(dispatcher, method, arrayOf(PassportException::class)).map { it as T }
}
