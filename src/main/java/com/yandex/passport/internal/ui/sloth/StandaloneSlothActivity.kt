package com.yandex.passport.internal.ui.sloth

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.ui.SlothJsApi
import com.yandex.passport.sloth.ui.SlothViewModel as UiBridge
import com.yandex.passport.sloth.url.UrlAction
import kotlinx.coroutines.launch

/**
 * The library's web sign-in screen: a WebView that shows the pages of a sloth session (the
 * [SlothParams] in its extras). The session decides the first address and every address the page
 * goes to; the page's command messages reach the session's performers through [SlothJsApi].
 * It finishes with RESULT_OK once the session hands out a result, RESULT_CANCELED when the flow
 * ends without one.
 */
class StandaloneSlothActivity : ComponentActivity() {

    private val viewModel by viewModels<SlothViewModel>()
    private val jsApi = SlothJsApi()
    internal lateinit var webView: WebView
        private set

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = SlothParams.fromBundle(intent.extras ?: throw IllegalStateException("no extras in $intent"))
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        setContentView(webView)

        lifecycleScope.launch {
            val bridge = viewModel.startSession(params)
            jsApi.attach(webView, this, bridge)
            webView.webViewClient = Client(bridge)
            launch { viewModel.results.collect { finishWith(Activity.RESULT_OK) } }
            bridge.eventFlow.collect { webView.loadUrl(it) }
        }
    }

    private fun finishWith(code: Int) {
        setResult(code)
        finish()
    }

    /** Lets the session decide each address the page goes to. */
    private inner class Client(private val bridge: UiBridge) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            when (val action = bridge.parseUrl(request.url.toString())) {
                UrlAction.Proceed -> false
                is UrlAction.ExternalUrl -> {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action.url)))
                    if (action.cancel) finishWith(Activity.RESULT_CANCELED)
                    true
                }
                UrlAction.Finish, is UrlAction.ShowErrorAndClose -> {
                    finishWith(Activity.RESULT_CANCELED)
                    true
                }
                is UrlAction.RedirectUrlCommand -> {
                    view.loadUrl(action.url)
                    true
                }
                UrlAction.Retry, UrlAction.Refresh -> {
                    view.reload()
                    true
                }
                UrlAction.Skip -> true
            }
    }

    /** Starts the screen for a session's params and hands back its activity result. */
    class ResultContract : ActivityResultContract<SlothParams, ActivityResult>() {
        override fun createIntent(context: Context, input: SlothParams): Intent =
            Intent(context, StandaloneSlothActivity::class.java).putExtras(input.toBundle())

        override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(resultCode, intent)
    }
}
