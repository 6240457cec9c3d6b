/*
 * Connects a WebView file-chooser request to the system content picker. openFileChooser stores the
 * callback and starts a chooser through the fragment. onActivityResult, which the fragment must
 * forward, answers that callback once and then clears it.
 */
package app.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import androidx.fragment.app.Fragment

class FileChooser(
        private val fragment: Fragment
) {
    private var filePathCallback: ValueCallback<Array<Uri>>? = null


    /**
     * Returns false and starts nothing when the callback is null.
     */
    fun openFileChooser(filePathCallback: ValueCallback<Array<Uri>>?): Boolean {
        filePathCallback ?: return false

        this.filePathCallback = filePathCallback

        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }

        val chooser = Intent.createChooser(intent, null)

        fragment.startActivityForResult(chooser, CHOOSE_FILES)

        return true
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val callback = filePathCallback

        // Results with another request code are ignored, and the pending callback stays set.
        if (callback != null && requestCode == CHOOSE_FILES) {
            // A cancelled pick or missing data yields an empty array, not null. Only data.data is
            // read, so at most one Uri is returned.
            val result = if (resultCode == Activity.RESULT_OK && data != null)
                data.data
            else
                null

            callback.onReceiveValue(if (result != null) arrayOf(result) else emptyArray())
            filePathCallback = null
        }
    }

    companion object {
        private const val CHOOSE_FILES = 9797
    }
}
