package app.network;

import kotlin.coroutines.Continuation;

import app.calendar6.CalendarAvailableResourcesParams;

public interface EventSource {
    /**
     * The params object is the only input; the result returns through cont.
     */
    Object fetch(CalendarAvailableResourcesParams segmentationKey, Continuation cont);
}
