/*
 * Serves SSO account data to other packages and accepts accounts pushed from them, using
 * SsoApplicationsResolver to decide which callers count as trusted. getAccounts reads the sync
 * helper's current accounts and packs them into a Bundle. insertAccounts passes accounts from a
 * trusted caller to the sync helper as an INSERT sync. Both methods first report each account
 * whose master token is invalid or cannot be reached. The companion helpers store an error message
 * in a Bundle under one key and turn such a Bundle back into an exception.
 */
package com.yandex.passport.internal.sso

import android.os.Bundle
import com.yandex.passport.internal.report.reporters.AuthReporter2
import com.yandex.passport.internal.report.reporters.ReportReason
import com.yandex.passport.internal.sso.announcing.SsoAccountsSyncHelper

internal class SsoAccountsProvider(
    private val ssoApplicationsResolver: SsoApplicationsResolver,
    private val ssoAccountsSyncHelper: SsoAccountsSyncHelper,
    private val tokenActionReporter: AuthReporter2
) {
    /**
     * Throws for any package the resolver does not verify. getAccounts never calls this, so
     * callers must check first.
     */
    fun checkCallerAllowed(callingPackageName: String) {
        if (!ssoApplicationsResolver.isTrustedPackage(callingPackageName)) {
            throw SecurityException("Unknown application $callingPackageName")
        }
    }

    fun getAccounts(callingPackageName: String): Bundle {
        val accounts = ssoAccountsSyncHelper.ssoAccounts
        for (account in accounts) {
            // The `!= false` test is also true when the row, master account or token is null, so
            // accounts missing any of these are reported too.
            if (account.accountRow?.masterAccount?.masterToken?.isInvalid != false) {
                tokenActionReporter.reportPlace(
                        ReportReason.GET_ACCOUNT,
                        account.accountAction.uid,
                        callingPackageName
                )
            }
        }
        return SsoAccount.listToBundle(accounts)
    }

    fun insertAccounts(accounts: List<SsoAccount>, callingPackageName: String): Bundle {
        // An untrusted caller gets the same empty Bundle as a trusted one, with no exception and
        // no sync.
        if (ssoApplicationsResolver.isTrustedPackage(callingPackageName)) {
            for (account in accounts) {
                if (account.accountRow?.masterAccount?.masterToken?.isInvalid != false) {
                    tokenActionReporter.reportPlace(
                        ReportReason.INSERT_ACCOUNT,
                        account.accountAction.uid,
                        callingPackageName
                    )
                }
            }
            ssoAccountsSyncHelper.syncAccounts(
                accounts,
                callingPackageName,
                SsoAccountsSyncHelper.SyncReason.INSERT,
            )
        }
        return Bundle()
    }

    companion object {
        fun createErrorBundle(message: String): Bundle {
            return Bundle().apply {
                putString("error-message", message)
            }
        }

        /**
         * Any bundle that has the key throws, even when its stored value is null.
         */
        fun throwIfError(bundle: Bundle) {
            if (bundle.containsKey("error-message")) {
                throw RuntimeException(bundle.getString("error-message"))
            }
        }
    }
}
