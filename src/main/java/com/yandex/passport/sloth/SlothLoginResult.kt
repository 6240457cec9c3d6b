package com.yandex.passport.sloth

import com.yandex.passport.common.account.AccountProvider
import com.yandex.passport.common.account.CommonUid
import com.yandex.passport.sloth.data.AuthMode

/**
 * The page signed an account in: its uid, the account, how it signed in and the answer to the
 * additional action the host asked for, if any.
 */
data class SlothLoginResult(
    val uid: CommonUid,
    val account: AccountProvider,
    val authMode: AuthMode,
    val additionalActionResponse: String?,
) : ActionMarker
