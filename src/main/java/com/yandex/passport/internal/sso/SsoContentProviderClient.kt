package com.yandex.passport.internal.sso

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.yandex.passport.internal.analytics.EventReporter

/**
 * Asks another trusted application for its accounts, and hands it ours, through its provider
 * (the library's provider there, whose side is [SsoAccountsProvider]).
 */
class SsoContentProviderClient(
    private val context: Context,
    private val eventReporter: EventReporter,
    private val ssoApplicationsResolver: SsoApplicationsResolver,
) {

    fun getAccounts(packageName: String): List<SsoAccount> =
        SsoAccount.listFromBundle(call(packageName, METHOD_GET_ACCOUNTS, Bundle()))

    fun insertAccounts(packageName: String, accounts: List<SsoAccount>) {
        call(packageName, METHOD_INSERT_ACCOUNTS, SsoAccount.listToBundle(accounts))
    }

    /** Throws when the package is not trusted, does not answer, or answers with an error. */
    private fun call(packageName: String, method: String, extras: Bundle): Bundle {
        if (!ssoApplicationsResolver.isTrustedPackage(packageName)) {
            throw SecurityException("Untrusted application $packageName")
        }
        val result = try {
            context.contentResolver.call(Uri.parse("content://$packageName.passport.internal"), method, null, extras)
        } catch (e: Exception) {
            eventReporter.reportError(e, packageName)
            throw e
        } ?: throw IllegalStateException("No answer from $packageName to $method")
        SsoAccountsProvider.throwIfError(result)
        return result
    }

    companion object {
        const val METHOD_GET_ACCOUNTS = "getAccounts"
        const val METHOD_INSERT_ACCOUNTS = "insertAccounts"
    }
}
