/*
 * Declares a content provider that loads but supports no data access. Every query, type lookup,
 * insert, delete and update throws UnsupportedOperationException.
 */
package com.yandex.passport.internal.core.sync

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

public class SyncProvider : ContentProvider() {

    /**
     * Returning true tells Android that the provider started successfully, and nothing is set up
     * here.
     */
    override fun onCreate(): Boolean = true

    /**
     * Callers get no result from any operation, because each one throws instead of returning null
     * or zero.
     */
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = throw UnsupportedOperationException()

    override fun getType(uri: Uri): String = throw UnsupportedOperationException()

    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException()

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int = throw UnsupportedOperationException()

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int = throw UnsupportedOperationException()
}
