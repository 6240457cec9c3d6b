package com.yandex.passport.internal.ui.browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Opens a social (or SAML) sign-in page in the browser and waits for the provider to send the
 * browser back to the social redirect url, which the manifest routes here. The redirect comes back
 * as RESULT_OK with the url as the result's data; coming back without it cancels.
 */
class SocialBrowserActivity : Activity() {

    private var browserOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        browserOpened = savedInstanceState?.getBoolean(KEY_BROWSER_OPENED) ?: false
        // Started by the redirect itself, with no sign-in to wait for.
        if (handleRedirect(intent)) return
        if (!browserOpened) {
            val url = @Suppress("DEPRECATION") intent.getParcelableExtra<Uri>(KEY_URL)
            if (url == null || ExternalBrowser.openExternalUrl(this, url.toString()) == ExternalBrowser.OpenResult.Failure) {
                setResult(RESULT_CANCELED)
                finish()
                return
            }
            browserOpened = true
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleRedirect(intent)
    }

    override fun onRestart() {
        super.onRestart()
        // Back here from the browser without the redirect (onNewIntent comes before this).
        if (!isFinishing) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_BROWSER_OPENED, browserOpened)
    }

    private fun handleRedirect(intent: Intent?): Boolean {
        val data = intent?.data ?: return false
        val redirectUrl = this.intent.getStringExtra(KEY_REDIRECT_URL) ?: ExternalBrowser.getSocialRedirectUrl(this)
        if (!data.toString().startsWith(redirectUrl)) return false
        setResult(RESULT_OK, Intent().setData(data))
        finish()
        return true
    }

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_REDIRECT_URL = "social-redirect-url"
        private const val KEY_REAUTHORIZED = "reauthorized"
        private const val KEY_BROWSER_OPENED = "browser-opened"

        fun createIntent(context: Context, url: Uri, socialRedirectUrl: String?, reauthorized: Boolean): Intent =
            Intent(context, SocialBrowserActivity::class.java)
                .putExtra(KEY_URL, url)
                .putExtra(KEY_REDIRECT_URL, socialRedirectUrl)
                .putExtra(KEY_REAUTHORIZED, reauthorized)
    }
}
