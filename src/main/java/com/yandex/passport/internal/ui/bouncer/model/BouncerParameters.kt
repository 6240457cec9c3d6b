package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties

/**
 * childInfoAccount maps a parent account's name to the uids of its children.
 */
internal data class BouncerParameters(
    val loginProperties: LoginProperties,
    val accounts: List<AccountItem>,
    val childInfoAccount: Map<String, List<Uid>>,
    val selectedAccount: MasterAccount?,
    val bindPhoneAccount: MasterAccount?,
    val isRelogin: Boolean,
    val isAccountChangeAllowed: Boolean,
)
