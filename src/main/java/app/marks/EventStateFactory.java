package app.marks;

import Si.l_2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public interface EventStateFactory {
    /**
     * eventId is a boxed Long, so null can be passed.
     */
    EventEditViewModel createState(CoroutineScope scope, Long eventId, Flow events, StateFlow mutateState, l_2 onSelect, l_2 onChange, StateFlow preferences);
}
