/*
 * Holds the log-out screen's choice and builds its model through the process graph's log-out
 * component.
 */
package com.yandex.passport.internal.ui.challenge.logout

import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel

internal class LogoutViewModel : ChallengeViewModel() {

    /** What the log-out drops; its screen sets the option chosen before the challenge starts. */
    var behaviour: LogoutBehaviour = LogoutBehaviour.DROP_CLIENT_TOKEN

    /**
     * The behaviour is copied into the graph when this runs, so a change made afterwards reaches
     * only models created later.
     */
    override fun createModel(callerUid: Uid, theme: PassportTheme): LogoutModel {
        return PassportDi.getPassportProcessGlobalComponent()
            .createLogoutComponent()
            .uid(callerUid)
            .theme(theme)
            .viewModel(this)
            .behaviour(behaviour)
            .build()
            .sessionProvider
            .get()
    }
}
