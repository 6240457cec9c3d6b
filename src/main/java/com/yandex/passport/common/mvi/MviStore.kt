/*
 * Turns incoming wishes into actions using the current state, and pushes every action through one
 * shared event flow. start launches a reducer that folds actions into the state, plus actors and
 * middlewares whose outputs re-enter that flow.
 */
package com.yandex.passport.common.mvi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

abstract class MviStore<W, A, S, E> (
    private val reducer: BiReducer<S, A>,
    private val actors: ItemsProvider<FlowCombiner<A, S, A>>,
    private val middlewares: ListProvider<FlowTransformer<A, A>>,
    private val wishMapper: BiFunction<W, S, A>,
    initialState: S,
) {

    protected val stateFlow: MutableStateFlow<S> = MutableStateFlow(initialState)
    /**
     * There is no replay, so actions emitted while nothing collects, such as before start, are
     * dropped. emit suspends once the five buffered slots fill.
     */
    protected val eventFlow: MutableSharedFlow<A> = MutableSharedFlow(extraBufferCapacity = 5)

    suspend fun observeState(consumer: Consumer<S>) {
        stateFlow.collect(consumer::accept)
    }

    suspend fun accept(provider: FlowProvider<W>) {
        provider.flow.map { wishMapper.apply(it, stateFlow.value) }.collect {
            eventFlow.emit(it)
        }
    }

    open fun start(coroutineScope: CoroutineScope) {
        eventFlow.onEach { event ->
            val old = stateFlow.value
            val new = reducer.reduce(stateFlow.value, event)
            // Only a changed state is published to observeState collectors.
            if (old != new) {
                stateFlow.emit(new)
            }
        }.launchIn(coroutineScope)
        // Each actor sees both actions and state. Its outputs are re-emitted as actions, so they
        // reach the reducer again.
        actors.get().map {
            it.combine(eventFlow, stateFlow)
        }.merge().onEach {
            eventFlow.emit(it)
        }.launchIn(coroutineScope)
        middlewares.get().map {
            it.transformFlow(eventFlow)
        }.merge().onEach {
            eventFlow.emit(it)
        }.launchIn(coroutineScope)
    }
}
