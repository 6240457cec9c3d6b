package com.yandex.passport.internal.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.MethodName
import com.yandex.passport.internal.sso.SsoAccount
import com.yandex.passport.internal.sso.SsoAccountsProvider
import com.yandex.passport.internal.sso.SsoContentProviderClient.Companion.METHOD_GET_ACCOUNTS
import com.yandex.passport.internal.sso.SsoContentProviderClient.Companion.METHOD_INSERT_ACCOUNTS

/**
 * The receiving side of the cross-process account API. Each [call] names a [MethodName] and
 * carries the method's arguments; the reply holds its result, or the exception under
 * "exception". The SSO calls of other trusted applications (getAccounts, insertAccounts) go to
 * the library's SSO side instead.
 */
class InternalProvider : ContentProvider() {

    override fun onCreate(): Boolean = true

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        if (method == METHOD_GET_ACCOUNTS || method == METHOD_INSERT_ACCOUNTS) return callSso(method, extras ?: Bundle())
        return try {
            val apiMethod = ApiMethod.createMethod(MethodName.valueOf(method), extras ?: Bundle())
            PassportDi.getPassportProcessGlobalComponent().methodPerformDispatcher.perform(apiMethod)
        } catch (e: Exception) {
            Bundle().apply { putSerializable("exception", e) }
        }
    }

    /**
     * Another trusted application's SSO call (its SsoContentProviderClient): the library's SSO side
     * answers it for the calling package; a failure comes back as its error bundle.
     */
    private fun callSso(method: String, extras: Bundle): Bundle = try {
        val sso = PassportDi.getPassportProcessGlobalComponent().ssoContentProviderHelper
        val caller = callingPackage ?: throw SecurityException("Unknown calling application")
        sso.checkCallerAllowed(caller)
        if (method == METHOD_GET_ACCOUNTS) sso.getAccounts(caller) else sso.insertAccounts(SsoAccount.listFromBundle(extras), caller)
    } catch (e: Exception) {
        SsoAccountsProvider.createErrorBundle(e.message ?: e.toString())
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0
}
