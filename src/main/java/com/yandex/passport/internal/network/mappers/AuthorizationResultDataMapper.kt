package com.yandex.passport.internal.network.mappers

import com.yandex.passport.data.models.AuthorizationResultData
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.network.response.AuthorizationResult

/** Turns the network layer's sign-in result into the account's: the same tokens, its user info mapped. */
class AuthorizationResultDataMapper(private val userInfoDataMapper: UserInfoDataMapper) {

    fun map(data: AuthorizationResultData): AuthorizationResult = AuthorizationResult(
        masterToken = data.masterToken,
        userInfo = userInfoDataMapper.map(data.userInfo),
        clientToken = data.clientToken?.let { ClientToken(it.value, it.decryptedClientId) },
    )
}
