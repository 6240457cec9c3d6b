package com.yandex.passport.internal.ui.domik

/**
 * Where the sign-in form's screens hand on what they reached; the form's activity observes the
 * common view model and acts on it.
 */
class DomikRouter(private val commonViewModel: DomikViewModel) {

    /** The sign-in is done: the form answers its caller with [result]. */
    fun returnResult(track: AuthTrack, result: DomikResult) {
        commonViewModel.resultLive.postValue(result)
    }

    /** A screen reached the sign-in's [result] (with or without a track): the form answers with it. */
    fun openResult(track: AuthTrack?, result: DomikResult) {
        commonViewModel.resultLive.postValue(result)
    }
}
