package com.yandex.passport.internal.ui.domik

import com.yandex.passport.data.models.AuthChallenge
import com.yandex.passport.internal.ui.base.BackStackEntry
import com.yandex.passport.internal.ui.domik.smsauth.AuthBySmsFragment

/**
 * Where a sign-in goes on once a code was sent to the track's phone: the form opens its SMS
 * sign-in screen for the track and the sent code; the form's activity observes the common view
 * model's screen entries.
 */
class AuthRouter(private val commonViewModel: DomikViewModel) {

    fun showResult(track: AuthTrack, challenge: AuthChallenge, keepInStack: Boolean) {
        commonViewModel.primaryErrorLive.postValue(
            BackStackEntry({ AuthBySmsFragment.newInstance(track, challenge) }, AuthBySmsFragment.getTag(), keepInStack)
        )
    }
}
