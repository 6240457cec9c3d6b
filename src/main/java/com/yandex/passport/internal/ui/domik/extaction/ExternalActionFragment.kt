/*
 * Runs an external sign-in step in a web view and turns the cookie it returns into a Domik login.
 * onCreate reads the fragment arguments and launches the web view on first creation only. The
 * launcher's callback routes the activity result: a cookie goes to ExternalActionViewModel for
 * authentication, a missing cookie becomes a primary error, and a cancel pops the screen. The
 * progress bar is visible only while the fragment is resumed.
 */
package com.yandex.passport.internal.ui.domik.extaction

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.DomikAnalyticsReporter
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.methods.CookieProperty
import com.yandex.passport.internal.ui.DomikError
import com.yandex.passport.internal.ui.base.BackStackEntry
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.webview.WebViewActivity
import com.yandex.passport.internal.ui.webview.webcases.WebCaseType
import com.yandex.passport.legacy.LegacyUtils

internal class ExternalActionFragment : BaseDomikFragment<ExternalActionViewModel, AuthTrack>() {
    private lateinit var progressBar: ProgressBar
    /**
     * Cookie taken from the arguments under CookieProperty.key; stays null when the arguments hold
     * none.
     */
    private var externalActionArgs: Cookie? = null

    /**
     * Registered as a property initializer because AndroidX requires registerForActivityResult to
     * be called before the fragment is created.
     */
    private val cookieLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleExternalActionResult(result)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout comes from the design provider, so it must contain a view with id progress.
        val rootView = inflater.inflate(domikComponent.domikDesignProvider.layoutId, container, false)
        progressBar = rootView.findViewById(R.id.progress)
        LegacyUtils.tintProgressBar(requireContext(), progressBar, R.color.passport_progress_bar)
        return rootView
    }

    /**
     * Hidden while paused, for example while the web view activity covers this screen, and shown
     * again in onResume.
     */
    override fun onPause() {
        progressBar.visibility = View.GONE
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        progressBar.visibility = View.VISIBLE
    }

    override fun getStatefulType(): DomikAnalyticsReporter.AnalyticsScreen =
        DomikAnalyticsReporter.AnalyticsScreen.EXTERNAL_ACTION

    /**
     * Treats no error code as known, so every error takes the base class's generic handling.
     */
    override fun isKnownError(errorCode: String): Boolean = false

    override fun createViewModel(component: PassportProcessGlobalComponent): ExternalActionViewModel =
        domikComponent.newExternalActionViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        externalActionArgs = requireArguments().getParcelable(CookieProperty.key)
        statefulReporter = PassportDi.getPassportProcessGlobalComponent().statefulReporter

        // Launches only on fresh creation; after recreation the pending result is still delivered
        // to cookieLauncher, and launching again would open a second web view.
        if (savedInstanceState == null) {
            startExternalAction()
        }
    }

    private fun startExternalAction() {
        // Carries the track id trimmed, so " abc " is sent as "abc"; the key is left out when
        // trackId is null.
        val configureIntent = Bundle().apply {
            track.trackId?.let {
                putString("key-track-id", it.trim())
            }
        }

        val intent = WebViewActivity.createIntent(
            track.environment,
            requireContext(),
            track.loginProperties.theme,
            WebCaseType.WEB_EXTERNAL_ACTION,
            configureIntent
        )
        // The same bundle is passed to createIntent and also copied into the intent's extras.
        intent.putExtras(configureIntent)
        cookieLauncher.launch(intent)
    }

    private fun handleExternalActionResult(result: ActivityResult) {
        val data = result.data
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // Success without extras means no cookie came back, so it is reported and shown as
                // an invalid session.
                if (data == null || data.extras == null) {
                    val exception = java.lang.Exception("no cookie has returned from webview")
                    statefulReporter.reportAuthError(getStatefulType(), exception)

                    viewModel2.setPrimaryError(
                        DomikError(
                            "Session not valid",
                            exception
                        )
                    )
                } else {
                    val extractedCookie = CookieProperty.read(data.extras!!)
                    // Stores the returned cookie back into the fragment arguments so it stays with
                    // the fragment.
                    CookieProperty.write(requireArguments(), extractedCookie)
                    statefulReporter.reportExternalActionAuthSuccess(getStatefulType())
                    (viewModel as ExternalActionViewModel).authenticateWithCookie(track, extractedCookie)
                }
            }
            // Cancel pops this screen; other result codes fall through with no action.
            Activity.RESULT_CANCELED -> {
                statefulReporter.reportExternalActionAuthCancel(getStatefulType())
                viewModel2.primaryErrorLive.postValue(BackStackEntry.createPopEntry())
            }
        }
    }

    companion object {
        /**
         * Builds through baseNewInstance, which receives the track, and casts the result back to
         * this type.
         */
        fun newInstance(track: AuthTrack) =
            baseNewInstance(track) { createFragment() } as ExternalActionFragment

        private fun createFragment() =
            ExternalActionFragment()
    }
}
