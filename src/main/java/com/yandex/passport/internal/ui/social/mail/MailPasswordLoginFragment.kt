package com.yandex.passport.internal.ui.social.mail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import com.yandex.passport.R
import com.yandex.passport.api.LoginAction
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.DomikError
import com.yandex.passport.internal.ui.base.BaseFragment
import com.yandex.passport.internal.ui.domik.DomikComponentProvider
import com.yandex.passport.internal.ui.domik.DomikErrors
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.social.gimap.CalendarType

/**
 * The sign-in form's screen for a mail network that signs in by password (a MAIL_PASSWORD
 * configuration, such as Rambler's): the e-mail and password typed are signed in by
 * [MailPasswordLoginViewModel], which the form's graph gives it; the account it signs in is the
 * form's result. Its errors show under the fields (a mail server's worded as the mail screens word them).
 */
internal class MailPasswordLoginFragment : BaseFragment<MailPasswordLoginViewModel>() {

    private lateinit var emailInput: EditText
    private lateinit var passwordInput: EditText
    private lateinit var errorText: TextView
    private lateinit var nextButton: Button
    private lateinit var progressView: View

    override fun createViewModel(globalComponent: PassportProcessGlobalComponent): MailPasswordLoginViewModel =
        (requireActivity() as DomikComponentProvider).getComponent().newMailPasswordLoginViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.passport_fragment_mail_password_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        emailInput = view.findViewById(R.id.edit_email)
        passwordInput = view.findViewById(R.id.edit_password)
        errorText = view.findViewById(R.id.text_error)
        nextButton = view.findViewById(R.id.button_next)
        progressView = view.findViewById(R.id.progress)
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) emailInput.setText(requireArguments().getString(KEY_EMAIL))
        nextButton.setOnClickListener {
            errorText.visibility = View.GONE
            viewModel.signIn(emailInput.text.toString().trim(), passwordInput.text.toString())
        }
        viewModel.accountLiveData.observe(viewLifecycleOwner) { account ->
            (requireActivity() as DomikComponentProvider).getComponent().getDomikRouter()
                .openResult(null, DomikResult.create(account, null, LoginAction.PASSWORD))
        }
    }

    override fun onUiState(uiState: DomikError) {
        errorText.setText(CalendarType.fromErrorCode(uiState.errorCode)?.messageRes ?: DomikErrors().getErrorMessageRes(uiState.errorCode))
        errorText.visibility = View.VISIBLE
    }

    override fun setLoading(loading: Boolean) {
        progressView.visibility = if (loading) View.VISIBLE else View.GONE
        nextButton.isEnabled = !loading
    }

    companion object {
        private const val KEY_EMAIL = "email"

        /** The screen, its e-mail field filled with [email] (the account's, signing it in again), if given. */
        @JvmStatic
        fun newInstance(email: String?): MailPasswordLoginFragment =
            MailPasswordLoginFragment().apply { arguments = bundleOf(KEY_EMAIL to email) }
    }
}
