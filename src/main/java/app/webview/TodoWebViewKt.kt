package app.webview

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import todo.TodoParams

@Composable
fun TodoWebView(
    params: TodoParams
) {
    val baseUrl = params.url
    // Sent with both the first load and every reload triggered by a URL change.
    val headers = mapOf("Authorization" to "OAuth ${params.token}")
    // Four parameters are appended after any existing query. If parsing or building throws, the
    // bare params.url is loaded instead.
    val urlWithParams = try {
        Uri.parse(baseUrl).buildUpon()
            .appendQueryParameter("mobile-calendar", "1")
            .appendQueryParameter("platform", "android")
            .appendQueryParameter("uid", params.uid.toString())
            .appendQueryParameter("source", "calendar-sdk")
            .build()
            .toString()
    } catch (t: Throwable) {
        baseUrl
    }

    fun createWebView(context: Context): WebView {
        return WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(this, true)
            webViewClient = WebViewClient()

            // Assigned before loadUrl so it is in place from the first page.
            webChromeClient = FileChooserChromeClient

            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowContentAccess = true
            settings.allowFileAccess = true

            // Setting the tag before the first load keeps the first update pass from loading the
            // same URL again.
            tag = urlWithParams
            loadUrl(urlWithParams, headers)
        }
    }

    // Runs on every recomposition; it reloads only when the address last requested differs from
    // urlWithParams.
    fun loadIfUrlChanged(webView: WebView) {
        if (webView.tag != urlWithParams) {
            webView.tag = urlWithParams
            webView.loadUrl(urlWithParams, headers)
        }
    }

    // factory builds and loads the view once; update runs after it and on later recompositions.
    AndroidView(factory = { context -> createWebView(context) }, update = { webView -> loadIfUrlChanged(webView) })
}
