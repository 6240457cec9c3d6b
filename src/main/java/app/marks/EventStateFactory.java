/*
 * Creates an EventEditViewModel from a coroutine scope, a boxed event id, a flow of ready UI
 * states, two boolean callbacks and two state flows.
 */
package app.marks;

import app.eventtime.EventUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public interface EventStateFactory {
    EventEditViewModel createState(CoroutineScope scope, Long eventId, Flow<EventUiState.Ready> events, StateFlow<Boolean> mutateState, Function1<Boolean, Unit> onSelect, Function1<Boolean, Unit> onChange, StateFlow<String> preferences);
}
