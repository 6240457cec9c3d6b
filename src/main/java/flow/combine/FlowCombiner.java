package flow.combine;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public interface FlowCombiner {
    /**
     * userId is a boxed Long, so callers may pass null. The other inputs are flows or state flows.
     */
    AvailabilityIntervalsViewModel combine(
        Flow timeZone,
        Flow availabilityTimeZone,
        StateFlow needOptionalAttendees,
        StateFlow showAvailabilityIntervals,
        Flow participantNames,
        Flow permittedActions,
        CoroutineScope coroutineScope,
        Long userId,
        Flow editableEvent,
        MutableStateFlow newEventFlow,
        Flow externalValues
    );
}
