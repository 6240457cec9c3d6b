package app.holidays2;

import kotlin.coroutines.Continuation;

import kotlinx.datetime.Instant;

import java.util.List;

import holiday.Holiday;

import kotlinx.coroutines.flow.Flow;

public interface ConferenceDataSource {
    /**
     * start and end are Instant values. Both this and updateEvent take a trailing continuation.
     */
    Object loadAvailability(Instant start, Instant end, Integer num, List list, Continuation continuation);

    Flow<List<Holiday>> observeEvent(Long eventId);

    Object updateEvent(Long eventId, Instant start, Instant end, Integer num, String str, Continuation continuation);
}
