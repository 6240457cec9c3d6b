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

    /**
     * The backend asked the sign-in to go on outside the form or natively
     * ("action.required_external_or_native"): the track is handed to the form ([DomikViewModel.verifyLive])
     * for its external action's screen (ExternalActionFragment).
     */
    fun openExternalOrNative(track: AuthTrack) {
        commonViewModel.verifyLive.postValue(track)
    }

    /** A registration made its account: the form answers its caller with [result]. */
    fun onRegistered(regTrack: RegTrack, result: DomikResult) {
        commonViewModel.resultLive.postValue(result)
    }

    /** The form shows its progress over the screens while [visible]. */
    fun setProgressVisible(visible: Boolean) {
        commonViewModel.loadingLive.postValue(visible)
    }

    /**
     * The login of [track] signs in through its social network: the form opens its social sign-in
     * for the track (kept in the back stack when [keepInStack]).
     */
    fun showSocialAuth(keepInStack: Boolean, track: AuthTrack) {
        commonViewModel.socialLive.postValue(keepInStack to track)
    }
}
