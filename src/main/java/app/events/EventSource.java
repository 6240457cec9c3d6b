/*
 * Exposes a Kotlin Flow of events through its single getEvents method.
 */
package app.events;

import kotlinx.coroutines.flow.Flow;

public interface EventSource {

    Flow getEvents();
}
