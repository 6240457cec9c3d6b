/*
 * Runs the bouncer screen's MVI store. It starts from an empty BouncerState and is wired with the
 * given reducer, actor and accounts middleware sets and the wish mapper. On start it also forwards
 * each BouncerResult from BouncerEvents, wrapped as a ProcessEvent action, into the base store's
 * event flow.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.common.mvi.MviStore
import com.yandex.passport.internal.ui.bouncer.model.middleware.AccountsMiddlewareSet
import com.yandex.passport.internal.ui.bouncer.model.middleware.ActorMiddlewareSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class BouncerStore(
    reducer: BouncerStateReducer,
    actors: ActorMiddlewareSet,
    middlewares: AccountsMiddlewareSet,
    wishMapper: BouncerWishMapper,
    private val events: BouncerEvents,
) : MviStore<BouncerAction2, BouncerAction, BouncerState, BouncerResult>(
    initialState = BouncerState(),
    reducer = reducer,
    actors = actors,
    middlewares = middlewares,
    wishMapper = wishMapper,
) {
    override fun start(coroutineScope: CoroutineScope) {
        super.start(coroutineScope)
        // The forwarding runs in the scope passed to start, so it ends when that scope is
        // cancelled. Results emitted before this line subscribes are dropped by the shared flow.
        events.events.map(events::transform).onEach { eventFlow.emit(it) }.launchIn(coroutineScope)
    }
}
