package com.yandex.passport.internal.interaction

import com.yandex.passport.internal.helper.TrackLoginHelper
import com.yandex.passport.internal.ui.DomikError
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.legacy.lx.Async

/**
 * An interaction which logins a user and then notifies with result.
 */
internal class DomikLoginInteraction(private val domikLoginHelper: TrackLoginHelper,
                                                      private val errors: ErrorMapper,
                                                      private val onSuccess: (AuthTrack, DomikResult) -> Unit,
                                                      private val onFailure: (DomikError) -> Unit) : BaseInteraction() {
    /**
     * The track's environment and trackId drive the login, and the task's Canceller is registered
     * so cancelAll() can stop it.
     */
    fun login(track: AuthTrack) {
        isLoading.postValue(true)
        addCanceller(Async.executeAsync {
            try {
                val loginResult = domikLoginHelper.getTrackLoginResult(track.environment, checkNotNull(track.trackId))
                // false reaches isLoading before onSuccess runs.
                isLoading.postValue(false)
                onSuccess.invoke(track, loginResult)
            } catch (tr: Throwable) {
                isLoading.postValue(false)
                val error = errors.exceptionToErrorCode(tr)
                onFailure.invoke(error)
            }
        })
    }
}
