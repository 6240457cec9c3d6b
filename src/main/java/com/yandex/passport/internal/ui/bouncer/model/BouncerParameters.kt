package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.properties.LoginProperties

/**
 * accounts is untyped, so readers must cast its elements themselves.
 */
internal data class BouncerParameters(
    val loginProperties: LoginProperties,
    val accounts: List<*>,
    val childInfoAccount: Map<Long, ChildInfo>,
    val selectedAccount: MasterAccount?,
    val bindPhoneAccount: MasterAccount?,
    val isRelogin: Boolean,
    val isAccountChangeAllowed: Boolean,
)
