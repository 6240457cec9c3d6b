package io.files

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import logging.LogDispatcher

/**
 * Picks a file through the system picker, copies it into the cache directory and reports the
 * copy's path.
 */
object FilePicker {

    private fun copyStream(input: InputStream, output: OutputStream) {
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var bytesRead: Int
        // read returns -1 at end of stream, so the loop stops on that or on a read of zero bytes.
        while (input.read(buffer).also { bytesRead = it } > 0) {
            output.write(buffer, 0, bytesRead)
        }
    }

    /**
     * Copies the file from the given Uri to the cache directory and returns the File.
     */
    private fun copyUriToCache(context: Context, uri: Uri): File {
        // Name precedence is the provider's display name, then "temp_file" with an extension taken
        // from the MIME type, then plain "temp_file".
        val name = getDisplayName(context, uri)
            ?: getExtensionFromUri(context, uri)?.let { extension ->
                "${"temp_file"}.${extension}"
            }
            ?: "temp_file"

        // Only the last path segment is used so that the file stays inside the cache directory
        val tempFile = File(context.cacheDir, File(name).name).apply {
            // If a file with this name already exists, createNewFile leaves it in place and
            // FileOutputStream then overwrites its contents.
            createNewFile()
        }
        // Create a File object in the cache directory

        try {
            val outputStream = FileOutputStream(tempFile) // Open an output stream to write to the file
            val inputStream = context.contentResolver.openInputStream(uri) // Open an input stream from the Uri
            inputStream?.use { copyStream(it, outputStream) } // Copy the content from the input stream to the output stream
            outputStream.close() // Flush and close the output stream so all data is written to the file
        } catch (e: Exception) {
            e.printStackTrace() // Handle exceptions related to file I/O
            throw e
        }
        return tempFile // Return the created file
    }

    private fun getExtensionFromUri(context: Context, uri: Uri): String? {
        val mimeType = context.contentResolver.getType(uri)
        val singleton = MimeTypeMap.getSingleton()
        val extension = singleton.getExtensionFromMimeType(mimeType)
        return extension
    }

    private fun handlePickResult(
        callback: AnalyticsTrackerWrapper,
        activity: ComponentActivity,
        result: ActivityResult
    ) {
        // Any result other than RESULT_OK, such as a cancelled pick, leaves no Uri and is reported
        // as a failure.
        val resultUri = if (result.resultCode == android.app.Activity.RESULT_OK) {
            result.data?.data
        } else {
            null
        }

        val filePath = resultUri?.let { uri ->
            getFilePath(
                context = activity.baseContext,
                uri = uri,
            )
        }

        // A successful pick always gives a one-element list. A missing Uri and a failed copy both
        // become a NullPointerException failure.
        val result: Result<List<String>> = filePath?.let { path ->
            Result.success(listOf(path))
        } ?: Result.failure(NullPointerException())

        callback(result, null)
    }

    /**
     * Returns null, after logging the error, when copying to the cache throws.
     */
    fun getFilePath(context: Context, uri: Uri): String? {
        val result: Result<String> = runCatching {
            copyUriToCache(context, uri).path
        }
        result.exceptionOrNull()?.let { exception ->
            LogDispatcher.error(exception.message ?: "")
        }

        return result.getOrNull()
    }

    /**
     * [onComplete] - callback with list of picked files
     */
    fun pickFiles(
        activity: ComponentActivity,
        mimeTypes: List<String>?,
        onComplete: AnalyticsTrackerWrapper,
    ) {
        val registry = activity.activityResultRegistry
        if (registry == null) {
            onComplete(Result.failure(NullPointerException()), null)
            return
        }
        // A fresh random key gives every call its own registration, so separate picks do not share
        // a callback.
        val key = UUID.randomUUID().toString()

        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = registry.register(
            key,
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            launcher.unregister()
            handlePickResult(onComplete, activity, result)
        }

        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)

            // A null or empty list lets the picker offer any type.
            if (mimeTypes.isNullOrEmpty()) {
                type = "*/*"
            } else {
                // The intent holds one type, so the first entry goes there. The full list is added
                // as an extra only when there is more than one.
                type = mimeTypes.first()
                if (mimeTypes.size > 1) {
                    putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
                }
            }
        }

        launcher.launch(intent)
    }
}
