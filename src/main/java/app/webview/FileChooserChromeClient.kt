/*
 * Answers WebView file-input requests by launching the chooser intent through the activity's
 * result registry. It then passes the picked Uri back to the page's callback, or null if there is
 * none.
 */
package app.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.di.connectivity.getActivity
import app.di5.ServiceLocator
import java.util.UUID

/**
 * WebChromeClient que abre el explorador de archivos nativo y devuelve el Uri seleccionado a la WebView.
 */
object FileChooserChromeClient : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Returning false when no activity can be obtained tells WebView that the request was not
        // handled.
        val activity = runCatching { ServiceLocator.getActivity() }.getOrNull() ?: return false
        val activityResultRegistry = activity.activityResultRegistry ?: return false
        // A fresh key for each request keeps repeated registrations apart in the registry.
        val tag = UUID.randomUUID().toString()

        // lateinit lets the result callback refer to its own launcher and unregister after one
        // result, because this register call takes no lifecycle.
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = activityResultRegistry.register(
            tag,
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher.unregister()
            val uri = result.takeIf { it.resultCode == Activity.RESULT_OK }
                ?.data
                ?.data

            filePathCallback?.let { callback ->
                if (uri != null) {
                    callback.onReceiveValue(arrayOf(uri))
                } else {
                    // Passing null when the user cancels or when no data Uri came back ends the
                    // request as cancelled.
                    callback.onReceiveValue(null)
                }
            }
        }

        fileChooserParams?.createIntent()?.let { dataIntent ->
            launcher.launch(dataIntent)
        }

        return true
    }
}
