/*
 * Shows the name-entry screen of a registration track for an existing master account and sends the
 * entered first and last name to UsernameViewModel. createWithAccount stores the account as a
 * bundle in the fragment arguments, and onViewCreated restores it. submitNames then passes it to
 * the view model together with the names. If the argument is missing, the view model is notified
 * and setup stops, so masterAccount stays unassigned. When turbo-auth parameters exist, the names
 * are filled in and submitted at once; otherwise accessibility focus moves to the header.
 */
package com.yandex.passport.internal.ui.domik.username

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.DomikAnalyticsReporter.AnalyticsScreen
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.AccessibilityUtils
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.common.BaseNameFragment
import com.yandex.passport.legacy.LegacyUtils
import java.util.concurrent.Callable

internal class UsernameFragment : BaseNameFragment<UsernameViewModel, RegTrack>() {

    /**
     * Assigned only in onViewCreated. Reading it earlier, or after the missing-argument return,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var masterAccount: MasterAccount

    public override fun getStatefulType(): AnalyticsScreen? {
        return AnalyticsScreen.PERSONAL_INFO_ENTRY
    }

    override fun createViewModel(component: PassportProcessGlobalComponent): UsernameViewModel {
        return domikComponent.newUsernameInputViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned after super.onCreate, so this reporter is the one in place once creation
        // finishes.
        statefulReporter = PassportDi.getPassportProcessGlobalComponent().getStatefulReporter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val headerText = view.findViewById<TextView>(R.id.text_message)
        // A track with a registration origin passes the UI config's display name and
        // passport_fio_text to LegacyUtils.setText. Any other track gets the fixed auth text.
        if (track.regOrigin != null) {
            LegacyUtils.setText(
                headerText,
                track.properties.getUiConfig().getDisplayName(),
                R.string.passport_fio_text
            )
        } else {
            headerText.setText(R.string.passport_fio_auth_text)
        }

        val sourceMasterAccountBundle = arguments?.getBundle(MASTER_ACCOUNT_KEY)
        // When the argument is missing, the rest of setup is skipped, including the turbo
        // auto-submit.
        if (sourceMasterAccountBundle == null) {
            (viewModel as UsernameViewModel).onMissingMasterAccount()
            return
        }
        masterAccount = MasterAccount.MasterAccountCompanion.fromBundle(sourceMasterAccountBundle)

        val turboAuthParams = track.properties.getTurboAuthParams()
        if (turboAuthParams != null) {
            // Если заданы параметры турбо-авторизации, заполняем имя и фамилию
            // и сразу отправляем форму.
            editFirstName.setText(turboAuthParams.firstName)
            editLastName.setText(turboAuthParams.lastName)
            // masterAccount is assigned above, so this submit can read it.
            validateAndSubmit()
        } else {
            // Если не используем Turbo, то фокусируемся на заголовке.
            AccessibilityUtils.focusForAccessibility(headerText)
        }
    }

    /**
     * Depends on masterAccount, so this can run only after onViewCreated has assigned it. The cast
     * assumes the view model is a UsernameViewModel.
     */
    protected override fun submitNames(firstName: String, lastName: String) {
        (viewModel as UsernameViewModel).submit(
            firstName,
            lastName,
            masterAccount,
            track
        )
    }

    companion object {
        val TAG: String = UsernameFragment::class.java.canonicalName

        /**
         * createWithAccount writes under this key and onViewCreated reads it.
         */
        private const val MASTER_ACCOUNT_KEY = "master_account_key"

        fun createWithAccount(
            regTrack: RegTrack,
            masterAccount: MasterAccount,
        ): UsernameFragment {
            // baseNewInstance returns the base type built from the Callable, and the cast recovers
            // UsernameFragment. requireArguments assumes an arguments bundle is already set;
            // without one it throws IllegalStateException.
            return (baseNewInstance(regTrack, Callable {
                newInstance()
            }) as UsernameFragment).apply {
                this.requireArguments().putBundle(
                    MASTER_ACCOUNT_KEY, MasterAccount.MasterAccountCompanion.toBundle(
                        masterAccount
                    )
                )
            }
        }

        private fun newInstance(): UsernameFragment {
            return UsernameFragment()
        }
    }
}
