package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.FlowCombiner
import com.yandex.passport.common.mvi.ItemsProvider

/**
 * Gathers the nine injected actors into a single list and keeps no state beyond the constructor
 * values.
 */
class ActorMiddlewareSet(
    private val deleteAccount: AttachManager,
    private val getClientToken: GetClientTokenActor,
    private val verifyResult: UnsubscribeMailingStatus,
    private val finishRegistration: EventId,
    private val processEvent: RecordMapper,
    private val route: RouteActor,
    private val restart: RestartActor,
    private val reloginActor: ReloginActor,
    private val selectAccountByUidActor: ErrorHandler,
) : ItemsProvider<FlowCombiner> {
    /**
     * Each call builds a new list that holds every value once, in the order written here.
     */
    override fun get(): List<FlowCombiner> =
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
