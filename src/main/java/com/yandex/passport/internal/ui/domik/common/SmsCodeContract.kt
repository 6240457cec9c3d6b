package com.yandex.passport.internal.ui.domik.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.DomikAnalyticsReporter
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.ui.DomikError
import com.yandex.passport.internal.ui.base.BaseFragment
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.DomikComponentProvider
import com.yandex.passport.internal.ui.domik.DomikErrors
import com.yandex.passport.internal.ui.domik.DomikTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.di.DomikComponent
import com.yandex.passport.internal.ui.util.ResendButtonTimer

/**
 * The sign-in form's SMS code screen: the code typed is checked for the screen's track by its view
 * model (a [SmsCodePresenter]), which can also send the code again (its button a [ResendButtonTimer],
 * whose clicked state the screen saves); its errors show under the
 * field, worded by the form's error mapper. The form's activity gives the screen its graph ([DomikComponentProvider]); the screen is
 * reported opened and closed under [getAnalyticsScreen].
 */
internal abstract class SmsCodeContract<V : BaseViewModel, T : DomikTrack> : BaseFragment<V>() {

    private lateinit var codeInput: EditText
    private lateinit var errorText: TextView
    private lateinit var nextButton: Button
    private lateinit var progressView: View
    private var resendTimer: ResendButtonTimer? = null

    abstract fun getAnalyticsScreen(): DomikAnalyticsReporter.AnalyticsScreen

    /** The form's graph, from the activity that hosts the screen. */
    protected val domikComponent: DomikComponent
        get() = (requireActivity() as DomikComponentProvider).getComponent()

    @Suppress("UNCHECKED_CAST")
    protected val track: T
        get() = checkNotNull(requireArguments().getParcelable<DomikTrack>(KEY_TRACK)) as T

    @Suppress("UNCHECKED_CAST")
    private val presenter: SmsCodePresenter<T>
        get() = viewModel as SmsCodePresenter<T>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.passport_fragment_domik_sms_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        codeInput = view.findViewById(R.id.edit_sms_code)
        errorText = view.findViewById(R.id.text_error)
        nextButton = view.findViewById(R.id.button_next)
        progressView = view.findViewById(R.id.progress)
        super.onViewCreated(view, savedInstanceState)
        nextButton.setOnClickListener { presenter.submitCode(track, codeInput.text.toString().trim()) }
        resendTimer = ResendButtonTimer(view.findViewById(R.id.button_resend_sms)) { presenter.requestSms(track) }.apply {
            restoreState(savedInstanceState)
            updateView()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        resendTimer?.saveState(outState)
    }

    override fun onDestroyView() {
        resendTimer?.stopTimer()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        PassportDi.getPassportProcessGlobalComponent().getStatefulReporter().reportOpenScreen(getAnalyticsScreen())
    }

    override fun onStop() {
        PassportDi.getPassportProcessGlobalComponent().getStatefulReporter().reportCloseScreen(getAnalyticsScreen())
        super.onStop()
    }

    /** The error's message, as the form's error mapper words its code. */
    override fun onUiState(uiState: DomikError) {
        val errors = (viewModel as? BaseDomikViewModel)?.errorMapper ?: DomikErrors()
        errorText.setText(errors.getErrorMessageRes(uiState.errorCode))
        errorText.visibility = View.VISIBLE
    }

    override fun setLoading(loading: Boolean) {
        progressView.visibility = if (loading) View.VISIBLE else View.GONE
        nextButton.isEnabled = !loading
    }

    companion object {
        private const val KEY_TRACK = "track"

        /** A new screen from [factory] for [track] (kept in its arguments). */
        @JvmStatic
        fun baseNewInstance(track: DomikTrack, factory: () -> SmsCodeContract<*, *>): SmsCodeContract<*, *> =
            factory().apply { arguments = bundleOf(KEY_TRACK to track) }
    }
}
