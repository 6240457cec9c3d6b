package com.yandex.passport.api

import com.yandex.passport.internal.entities.ClientToken

/**
 * The library's client: the calls a host makes about the accounts signed in on the device. Each
 * call returns a failed Result instead of throwing; the failure is a [exception.PassportException]
 * or wraps the cause.
 */
interface PassportApi {

    /**
     * The OAuth token of the account for the host's client credentials, fetched and stored on
     * first use.
     */
    suspend fun getToken(uid: PassportUid): Result<ClientToken>

    /**
     * Fails with [exception.AccountNotFoundException] when no such account is signed in.
     */
    suspend fun getAccount(uid: PassportUid): Result<PassportAccount>

    suspend fun getAccounts(filter: ApiAccountsFilterSource): Result<List<PassportAccount>>

    suspend fun setCurrentAccount(uid: PassportUid): Result<Unit>

    /**
     * Logs the account out of this app; it stays signed in on the device.
     */
    suspend fun logout(uid: PassportUid): Result<Unit>

    /**
     * A URL that opens [AuthorizationUrlProperties.returnUrl] on the web with the account signed
     * in; the properties are set by [block].
     */
    suspend fun getAuthorizationUrl(block: AuthorizationUrlProperties.Builder.() -> Unit): Result<String>

    /**
     * Contracts for starting the login and logout screens with the Activity Result API.
     */
    fun getContracts(): LayerUpdateRequest
}
