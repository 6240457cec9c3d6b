package com.yandex.passport.internal.ui.domik.sms

import com.yandex.passport.data.network.SmsCodeVerificationRequest
import com.yandex.passport.internal.analytics.AnalyticsEvent
import com.yandex.passport.internal.analytics.DomikAnalyticsReporter
import com.yandex.passport.internal.analytics.DomikStatEvent
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.helper.TrackLoginHelper
import com.yandex.passport.internal.interaction.PhonishRegistrationInteraction
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.reporters.ProfileReporter
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.DomikDialogNavigator
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.common.BaseSmsCodeFragment
import com.yandex.passport.internal.usecase.ui.RequestSmsUseCase

/**
 * The registration's SMS code screen (SmsCodeFragment): the code sent to the track's phone is
 * checked at the backend; once the phone is confirmed, the form was opened for a stored (phonish)
 * account ([LoginProperties.uid]) opens the name screen of its upgrade for that account, else a
 * phonish account is registered on the track and the form answers with it. A wrong code or a
 * failed registration shows as the screen's error.
 */
internal class SmsCodeViewModel(
    domikLoginHelper: TrackLoginHelper,
    @Suppress("UNUSED_PARAMETER") eventReporter: EventReporter,
    private val domikRouter: DomikRouter,
    smsCodeVerificationRequest: SmsCodeVerificationRequest,
    environmentDataMapper: EnvironmentDataMapper,
    private val statefulReporter: DomikAnalyticsReporter,
    requestSmsUseCase: RequestSmsUseCase,
    private val regRouter: DomikDialogNavigator,
    phonishReporter: ProfileReporter,
    private val loginProperties: LoginProperties,
    private val accountsRetriever: AccountsRetriever,
) : BaseSmsCodeFragment(
    environmentDataMapper,
    smsCodeVerificationRequest,
    requestSmsUseCase,
    phonishReporter,
    loginProperties
) {

    private val registrationInteraction: PhonishRegistrationInteraction = observeInteraction(
        PhonishRegistrationInteraction(domikLoginHelper, errorMapper) { regTrack, result ->
            statefulReporter.reportScreenSuccess(DomikStatEvent.successPhonishAuth)
            domikRouter.onRegistered(regTrack, result)
        }
    )

    override fun onPhoneConfirmed(authTracks: BaseTrack) {
        val regTrack = authTracks as RegTrack
        statefulReporter.reportScreenSuccess(AnalyticsEvent.phoneIsConfirmed)
        val upgraded = loginProperties.uid?.let { accountsRetriever.retrieve().findAccountByUid(it) }
        if (upgraded != null) {
            regRouter.showAccountDialog(regTrack, true, upgraded)
        } else {
            registrationInteraction.register(regTrack)
        }
    }
}
