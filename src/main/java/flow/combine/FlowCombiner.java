/*
 * Factory whose create method builds an AvailabilityIntervalsViewModel. Its inputs are the users
 * flow, a busy flag, two time zone state flows, interval start and end flows, a coroutine scope
 * and a nullable user id. It also takes three flags about optional attendees and the section, one
 * of which is the only mutable flow passed in.
 */
package flow.combine;

import calendar.event.CalendarEvent;
import java.util.List;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.datetime.Instant;
import kotlinx.datetime.TimeZone;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public interface FlowCombiner {
    AvailabilityIntervalsViewModel create(
        Flow<List<CalendarEvent.User>> users,
        Flow<Boolean> hasBusyUserFlow,
        StateFlow<TimeZone> timeZone,
        StateFlow<TimeZone> userTimeZoneFlow,
        Flow<Instant> intervalStart,
        Flow<Instant> intervalEnd,
        CoroutineScope coroutineScope,
        Long userId,
        Flow<Boolean> considerOptionalParticipantVisiblyFlow,
        MutableStateFlow<Boolean> needOptionalAttendeesFlow,
        Flow<Boolean> enableAvailabilityIntervalsSectionFlow
    );
}
