package app.holidays2;

import Hi.f_2;

import app.time.period.l_2;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface ConferenceDataSource {
    /**
     * start and end are l_2 values. Both this and updateEvent take a trailing continuation.
     */
    Object loadAvailability(l_2 start, l_2 end, Integer num, List list, f_2 continuation);

    Flow observeEvent(Long eventId);

    Object updateEvent(Long eventId, l_2 start, l_2 end, Integer num, String str, f_2 continuation);
}
