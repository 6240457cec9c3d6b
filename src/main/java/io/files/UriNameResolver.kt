package io.files

import android.content.ContentResolver.SCHEME_CONTENT
import android.content.ContentResolver.SCHEME_FILE
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/**
 * Resolves the display name of a file associated with the given Uri.
 *
 * @param context The context used to access the content resolver.
 * @param uri The Uri of the file for which to retrieve the display name.
 * @return The display name of the file, or the last path segment for file Uris,
 * or null if the name cannot be determined.
 */
fun getDisplayName(context: Context, uri: Uri): String? {
    return queryDisplayName(context, uri)
}

/**
 * File Uris use the last path segment. Content Uris read the display name column from the first
 * row. Other schemes give null.
 */
private fun queryDisplayName(context: Context, uri: Uri): String? = when (uri.scheme) {
    SCHEME_FILE -> uri.lastPathSegment
    SCHEME_CONTENT -> context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        cursor.run {
            if (!moveToFirst()) return@run null
            getColumnIndex(OpenableColumns.DISPLAY_NAME).let { index ->
                if (index < 0) null else getString(index)
            }
        }
    }
    // A Uri without a scheme yields null.
    null -> null
    else -> null
}
