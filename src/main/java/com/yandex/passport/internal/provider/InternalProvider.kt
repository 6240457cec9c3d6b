package com.yandex.passport.internal.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.MethodName

/**
 * The receiving side of the cross-process account API. Each [call] names a [MethodName] and
 * carries the method's arguments; the reply holds its result, or the exception under
 * "exception".
 */
class InternalProvider : ContentProvider() {

    override fun onCreate(): Boolean = true

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        return try {
            val apiMethod = ApiMethod.createMethod(MethodName.valueOf(method), extras ?: Bundle())
            PassportDi.getPassportProcessGlobalComponent().methodPerformDispatcher.perform(apiMethod)
        } catch (e: Exception) {
            Bundle().apply { putSerializable("exception", e) }
        }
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
