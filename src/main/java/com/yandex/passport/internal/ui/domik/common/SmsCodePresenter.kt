package com.yandex.passport.internal.ui.domik.common

import com.yandex.passport.internal.ui.domik.DomikTrack
import com.yandex.passport.internal.ui.util.ErrorTracker

/**
 * What an SMS code screen asks of its view model (BaseSmsCodeFragment): check the code typed for
 * the track, send the code again, and the tracker of the code sends' answers.
 */
interface SmsCodePresenter<T : DomikTrack> {

    fun submitCode(track: T, code: String)

    fun requestSms(authTrack: T)

    fun getErrors(): ErrorTracker<Any>
}
