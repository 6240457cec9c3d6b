package com.yandex.passport.internal.methods.performer

import android.content.Context
import com.yandex.passport.common.util.runBlockingCatching
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AccountRevoker
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.report.reporters.MasterTokenRevokedPlace

/**
 * Removes an account at the caller's request: its master token is revoked, it goes together with
 * its member accounts, and other applications are told. An unknown uid removes nothing.
 */
internal class RemoveAccountPerformer(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val eventReporter: EventReporter,
    private val accountRevoker: AccountRevoker,
) : MethodPerformer {

    override fun perform(method: ApiMethod): Any {
        val uid = (method as ApiMethod.RemoveAccountMethod).uid
        return runBlockingCatching {
            accountRevoker.revokeAccounts(
                AccountRevoker.Params(
                    AccountRevoker.AccountSpec.AccountUid(uid),
                    ssoAnnouncingRequired = true,
                    shouldRevokeToken = true,
                    revokePlace = MasterTokenRevokedPlace.REMOVE_ACCOUNT_API,
                )
            )
        }.onFailure { eventReporter.reportError(it) }
    }
}
