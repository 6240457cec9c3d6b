/*
 * Finishes a phonish registration: register calls getPhonishLoginResult with the track's
 * environment, track id and phone number inside a cancellable async job, then passes the result
 * and the track to onSuccessPhonishAuth.
 */
package com.yandex.passport.internal.interaction

import com.yandex.passport.internal.helper.TrackLoginHelper
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.legacy.lx.Async

internal class PhonishRegistrationInteraction(private val domikLoginHelper: TrackLoginHelper,
                                                               private val errors: ErrorMapper,
                                                               private val onSuccessPhonishAuth: (RegTrack, DomikResult) -> Unit) : BaseInteraction() {

    fun register(regTrack: RegTrack) {
        isLoading.postValue(true)
        addCanceller(Async.executeAsync {
            try {
                val loginResult = domikLoginHelper.getPhonishLoginResult(regTrack.environment(), regTrack.trackId(), regTrack.phoneNumber())
                onSuccessPhonishAuth.invoke(regTrack, loginResult)
            } catch (tr: Throwable) {
                // A failure is reported through the inherited messages tracker rather than a
                // callback, and loading is then cleared.
                messages.postValue(errors.exceptionToErrorCode(tr))
                isLoading.postValue(false)
            }
        })
    }
}
