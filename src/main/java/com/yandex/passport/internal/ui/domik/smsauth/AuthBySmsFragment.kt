/*
 * Screen for typing an SMS code while logging in on the auth track. It gets its view model from
 * domikComponent and tags analytics as AUTH_BY_SMS_CODE. newInstance adds the phone confirmation
 * challenge to the arguments that baseNewInstance sets up for the AuthTrack.
 */
package com.yandex.passport.internal.ui.domik.smsauth

import com.yandex.passport.data.models.AuthChallenge
import com.yandex.passport.internal.analytics.DomikAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.common.SmsCodeContract

internal class AuthBySmsFragment : SmsCodeContract<AuthBySmsViewModel, AuthTrack>() {

    override fun createViewModel(component: PassportProcessGlobalComponent): AuthBySmsViewModel {
        return domikComponent.newAuthBySmsViewModel()
    }

    override fun getAnalyticsScreen(): DomikAnalyticsReporter.AnalyticsScreen {
        return DomikAnalyticsReporter.AnalyticsScreen.AUTH_BY_SMS_CODE
    }

    companion object {
        /**
         * A named top-level class always has a canonical name, so the !! cannot fail; getTag hands
         * out this value.
         */
        private val CLASS_NAME: String = AuthBySmsFragment::class.java.canonicalName!!

        fun getTag(): String = CLASS_NAME

        private fun createFragment(): AuthBySmsFragment {
            return AuthBySmsFragment()
        }

        fun newInstance(authTrack: AuthTrack, result: AuthChallenge): AuthBySmsFragment {
            // The cast succeeds because the lambda passed to baseNewInstance creates an
            // AuthBySmsFragment.
            val fragment = baseNewInstance(authTrack) { createFragment() } as AuthBySmsFragment
            // arguments!! throws if baseNewInstance left no Bundle. The challenge goes in as a
            // Parcelable under phone_confirmation_result.
            fragment.arguments!!.putParcelable("phone_confirmation_result", result)
            return fragment
        }
    }
}
