package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel

/** The delete-forever screen's view model: each run is a [DeleteViewModel] from the process graph. */
internal class DeleteForeverViewModel : ChallengeViewModel() {

    /** The account to delete passes the challenge itself before its deletion page opens. */
    override fun createModel(callerUid: Uid, theme: PassportTheme): DeleteViewModel {
        return PassportDi.getPassportProcessGlobalComponent()
            .createDeleteForever()
            .uid(callerUid)
            .theme(theme)
            .isChallengeNeeded(true)
            .viewModel(this)
            .build()
            .sessionProvider
            .get()
    }
}
