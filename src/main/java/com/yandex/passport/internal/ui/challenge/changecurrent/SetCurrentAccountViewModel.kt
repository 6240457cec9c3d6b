/*
 * Builds the session for a set-current-account challenge on demand. It goes through the
 * process-global DI component, and each call produces a fresh subcomponent.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent

import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel

internal class SetCurrentAccountViewModel : ChallengeViewModel() {

    /**
     * Each call builds a new component seeded with the uid, the theme and this view model, then
     * takes one session from its provider.
     */
    override fun createModel(uid: Uid, theme: PassportTheme): SetCurrentAccountSession {
        return PassportDi.getPassportProcessGlobalComponent()
            .createSetCurrentAccountComponent()
            .uid(uid)
            .theme(theme)
            .viewModel(this)
            .build()
            .sessionProvider
            .get()
    }
}
