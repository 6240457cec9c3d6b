/*
 * Hosts an Android WebView in Compose that loads the given url with JavaScript and DOM storage
 * turned on, and sends file-input requests to FileChooserChromeClient.
 */
package app.webview

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun NativeWebView(
    url: String,
    modifier: Modifier = Modifier
) {
    // factory builds the WebView once; update runs on recomposition and reloads only when url
    // differs from the page currently shown.
    AndroidView(
        factory = { context -> createWebView(url, context) },
        modifier = modifier.verticalScroll(rememberScrollState()),
        update = { webView -> loadUrlIfNeeded(url, webView) }
    )
}

private fun createWebView(url: String, context: Context): WebView{
     return WebView(context).apply {
         // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
         // handing it to another app.
         webViewClient = WebViewClient()
         webChromeClient = FileChooserChromeClient
         settings.javaScriptEnabled = true
         settings.safeBrowsingEnabled = true
         settings.allowFileAccess = true
         settings.allowContentAccess = true
         settings.domStorageEnabled = true
         loadUrl(url)
     }
}

private fun loadUrlIfNeeded(url: String, webView: WebView){
    if (webView.url != url) webView.loadUrl(url)
}
