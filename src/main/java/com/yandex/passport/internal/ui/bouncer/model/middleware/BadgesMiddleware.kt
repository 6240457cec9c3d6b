package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.api.LoginAction
import com.yandex.passport.common.mvi.FlowTransformer
import com.yandex.passport.internal.report.reporters.BadgesReporter
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * middleware которое отрабатывает AccountSelected, репортит бейджи и генерирует AuthorizedAction.Account
 */
internal class BadgesMiddleware(
    private val badgesReporter: BadgesReporter
) : FlowTransformer<BouncerAction, BouncerAction> {

    override fun transformFlow(actions: Flow<BouncerAction>): Flow<BouncerAction> {
        // Only AccountSelected passes; every other action is dropped here, and each selection
        // yields exactly one Account.
        return actions.filterIsInstance<BouncerAction.AccountSelected>().map {
            val uid = it.masterAccount.uid.value
            // Badges are reported before Account is emitted, so reporting happens even if
            // downstream handling fails.
            badgesReporter.reportBadges(uid, it.badges)
            BouncerAction.AuthorizedAction.Account(it.masterAccount, LoginAction.CAROUSEL)
        }
    }
}
