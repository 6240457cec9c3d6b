/*
 * Runs SAML single sign-on in two stages: an external browser opened for result, then an embedded
 * WebView that loads the session URL the view model derives from the browser's reply. The fragment
 * wires views and lifecycle to SamlSsoAuthViewModel. It observes authUrlLiveData to launch the
 * browser, forwards onActivityResult back, and observes resultLiveData to either load the session
 * URL or log and leave. It also reports the redirect page's finish back to the view model. The
 * hosting activity must implement SamlSsoCallback, and the auth URL must be in the arguments set
 * by newInstance.
 */
package com.yandex.passport.internal.ui.domik.samlsso

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.yandex.passport.R
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.analytics.DomikAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.base.IntentLauncher
import com.yandex.passport.internal.ui.browser.ExternalBrowser
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.util.UserAgent
import com.yandex.passport.legacy.LegacyUtils

internal class SamlSsoAuthFragment : BaseDomikFragment<SamlSsoAuthViewModel, AuthTrack>() {

    private lateinit var progress: ProgressBar
    private lateinit var webview: WebView

    /**
     * Read when createViewModel builds the view model; throws if the hosting activity does not
     * implement SamlSsoCallback, which is where the signed-in account is delivered.
     */
    private val samlSsoAuthListener: SamlSsoCallback
        get() = activity as? SamlSsoCallback ?: throw IllegalStateException("SamlSsoAuthListener is not presented")

    /**
     * Reads the argument once on first access and throws when the key is absent, as when
     * newInstance was not used.
     */
    private val authUrlLazy: String by lazy {
        arguments?.getString(ARG_AUTH_URL) ?: throw IllegalStateException("auth url is missing")
    }

    private val authUrl: String
        get() = authUrlLazy

    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            // Only an exact string match with the social redirect URL counts; any other page,
            // including that URL with extra query parameters, finishes without action.
            if (url != null && isAuthRedirectUrl(url)) {
                val redirectUrl = "https://yandex.ru/"
                viewModel.handleAuthPageFinished(url, redirectUrl)
            }
        }
    }

    private fun isAuthRedirectUrl(url: String): Boolean {
        val redirectUrl = ExternalBrowser.getSocialRedirectUrl(requireContext())

        return url == redirectUrl
    }

    override fun createViewModel(component: PassportProcessGlobalComponent) =
        SamlSsoAuthViewModel(
            track.loginProperties,
            component.contextUtils,
            component.clientChooser,
            component.authByCookieUseCase,
            samlSsoAuthListener,
        )

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.passport_fragment_saml_sso_auth, container, false)
        progress = view.findViewById(R.id.progress)
        webview = view.findViewById<WebView>(R.id.webview).apply {
            settings.apply {
                javaScriptEnabled = true

                allowFileAccess = false
                allowContentAccess = false

                userAgentString = userAgentString + " " + UserAgent.USER_AGENT
                domStorageEnabled = true
            }
        }

        // Third-party cookies are accepted for this WebView so cookies set by other domains during
        // the session flow are kept.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true)
        webview.webViewClient = webViewClient
        LegacyUtils.tintProgressBar(
            requireContext(),
            progress,
            R.color.passport_progress_bar
        )

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only on first creation, so a recreated fragment does not open the browser a second time.
        if (savedInstanceState == null) {
            viewModel.startAuth(requireContext(), authUrl)

        }

        // Observers are registered on every view creation and tied to the view lifecycle, so they
        // are dropped when the view is destroyed.
        viewModel.authUrlLiveData.observe(viewLifecycleOwner) { startBrowserAuth(it) }
        viewModel.resultLiveData.observe(viewLifecycleOwner) { handleAuthResult(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result; the view model ignores request codes other than its own browser
        // code.
        viewModel.handleBrowserResult(requestCode, resultCode, data)
    }

    private fun startBrowserAuth(intentLauncher: IntentLauncher) {
        val intent = intentLauncher.createIntent(requireContext())

        startActivityForResult(intent, intentLauncher.requestCode)
    }

    private fun handleAuthResult(authResult: SamlSsoResult) {
       // Success loads the session URL into the WebView; every failure subtype, such as
       // TrackIdMissing, is logged by its reason and the screen is left through the activity's
       // back handling.
       when (authResult) {
           is SamlSsoResult.Success -> loadAuthUri(authResult.passportAuthUri)
           is SamlSsoResult.Failure -> {
               logError(authResult.reason)
               closeOnBack()
           }
       }
    }

    private fun logError(reason: String) {
        if (Logger.isEnabled) {
            Logger.log(LogLevel.ERROR, null, reason)
        }
    }

    private fun closeOnBack() {
        requireActivity().onBackPressed()
    }

    private fun loadAuthUri(authUri: Uri) {
        webview.loadUrl(authUri.toString())
    }

    override fun getStatefulType(): DomikAnalyticsReporter.AnalyticsScreen {
        return DomikAnalyticsReporter.AnalyticsScreen.SAML_SSO_AUTH
    }

    /**
     * This screen treats no error code as known.
     */
    override fun isKnownError(errorCode: String): Boolean {
        return false
    }

    internal companion object {
        private const val ARG_AUTH_URL = "auth_url_param"

        /**
         * Stores the track and the auth URL in the arguments; the URL is read later through
         * authUrlLazy.
         */
        fun newInstance(track: AuthTrack, authUrl: String): SamlSsoAuthFragment {
            return SamlSsoAuthFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("track", track)
                    putString(ARG_AUTH_URL, authUrl)
                }
            }
        }
    }
}
