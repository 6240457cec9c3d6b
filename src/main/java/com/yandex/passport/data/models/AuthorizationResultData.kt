/*
 * Bundles the master token and user info from an authorization with an optional client token.
 */
package com.yandex.passport.data.models

import com.yandex.passport.common.account.MasterToken

data class  AuthorizationResultData(
    val masterToken: MasterToken,
    val userInfo: UserInfoData,
    val clientToken : ClientTokenData?
)
