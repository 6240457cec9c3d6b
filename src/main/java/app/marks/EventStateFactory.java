package app.marks;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public interface EventStateFactory {
    /**
     * eventId is a boxed Long, so null can be passed.
     */
    EventEditViewModel createState(CoroutineScope scope, Long eventId, Flow events, StateFlow mutateState, Function1 onSelect, Function1 onChange, StateFlow preferences);
}
