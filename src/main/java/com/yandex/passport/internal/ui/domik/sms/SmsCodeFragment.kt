/*
 * Screen for typing the SMS code on the registration track. It gets its view model from
 * domikComponent and tags analytics as SMS_CODE_ENTRY. It is created only through newInstance,
 * which adds the phone confirmation challenge to the arguments prepared by baseNewInstance.
 */
package com.yandex.passport.internal.ui.domik.sms

import com.yandex.passport.data.models.AuthChallenge
import com.yandex.passport.internal.analytics.DomikAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.common.SmsCodeContract

internal class SmsCodeFragment : SmsCodeContract<SmsCodeViewModel, RegTrack>() {

    override fun createViewModel(component: PassportProcessGlobalComponent): SmsCodeViewModel {
        return domikComponent.newSmsViewModel()
    }

    override fun getAnalyticsScreen(): DomikAnalyticsReporter.AnalyticsScreen {
        return DomikAnalyticsReporter.AnalyticsScreen.SMS_CODE_ENTRY
    }

    companion object {
        /**
         * A named top-level class always has a canonical name, so the !! cannot fail here; getTag
         * returns this value.
         */
        private val CLASS_NAME: String = SmsCodeFragment::class.java.canonicalName!!

        fun getTag(): String = CLASS_NAME

        private fun createFragment(): SmsCodeFragment {
            return SmsCodeFragment()
        }

        fun newInstance(regTrack: RegTrack, result: AuthChallenge): SmsCodeFragment {
            // The cast holds because the factory lambda returns a new SmsCodeFragment.
            val fragment = baseNewInstance(regTrack) { createFragment() } as SmsCodeFragment
            // arguments!! assumes baseNewInstance already attached a Bundle. The challenge is
            // stored as a Parcelable under phone_confirmation_result.
            fragment.arguments!!.putParcelable("phone_confirmation_result", result)
            return fragment
        }
    }
}
