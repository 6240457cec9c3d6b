package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.common.mvi.MviStore
import com.yandex.passport.internal.ui.bouncer.model.middleware.AccountsMiddlewareSet
import com.yandex.passport.internal.ui.bouncer.model.middleware.ActorMiddlewareSet
import com.yandex.passport.sloth.SlothAction

/**
 * One BouncerEvents serves as both the action source and the transformer, so the results it emits
 * return to the reducer as actions.
 */
internal class BouncerStore(
    reducer: BouncerStateReducer,
    actors: ActorMiddlewareSet,
    middlewares: AccountsMiddlewareSet,
    wishMapper: BouncerWishMapper,
    events: BouncerEvents,
) : MviStore<BouncerState, SlothAction, BouncerResult, BouncerAction>(
    initialState = BouncerState(),
    reducer = reducer,
    eventEmitter = actors,
    eventListener = middlewares,
    wishMapper = wishMapper,
    actions = events.events,
    transformer = events,
)
