/*
 * Suspending fetch of CalendarAvailableNegotiation lists for a CalendarAvailableResourcesParams,
 * returning through the continuation as Kotlin suspend functions do.
 */
package app.network;

import java.util.List;
import kotlin.coroutines.Continuation;

import app.calendar6.CalendarAvailableNegotiation;
import app.calendar6.CalendarAvailableResourcesParams;

public interface EventSource {
    Object fetch(CalendarAvailableResourcesParams segmentationKey, Continuation<? super List<CalendarAvailableNegotiation>> cont);
}
