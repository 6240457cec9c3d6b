/*
 * Bundles nine injected instances, each a FlowCombiner that takes BouncerAction with BouncerState
 * and yields BouncerAction, and hands them out as a list through ItemsProvider. It holds no state
 * beyond those references.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.FlowCombiner
import com.yandex.passport.common.mvi.ItemsProvider
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState

internal class ActorMiddlewareSet(
    private val deleteAccount: ProgressMiddleware,
    private val getClientToken: GetClientTokenActor,
    private val verifyResult: NetworkMiddleware,
    private val finishRegistration: UpgradeMiddleware,
    private val processEvent: ReportMiddleware,
    private val route: AccountMiddleware,
    private val restart: SimpleMiddleware,
    private val reloginActor: PropertiesAccountMiddleware,
    private val selectAccountByUidActor: AccountsSyncMiddleware,
) : ItemsProvider<FlowCombiner<BouncerAction, BouncerState, BouncerAction>> {
    /**
     * Returns a new list on each call, ordered as the constructor parameters; an instance injected
     * but left out of this list is never returned.
     */
    override fun get(): List<FlowCombiner<BouncerAction, BouncerState, BouncerAction>> =
        listOf(
            deleteAccount,
            getClientToken,
            verifyResult,
            finishRegistration,
            processEvent,
            route,
            restart,
            reloginActor,
            selectAccountByUidActor,
        )
}
