/*
 * Lists the event types as plain constants with no fields, plus an EnumEntries list built once
 * from values() in declaration order.
 */
package calendar.event;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EventType {
    USER,
    TASK,
    SERVICE,
    FEED,
    ABSENCE,
    LEARNING,
    VACATION,
    ILLNESS,
    TRIP,
    CONFERENCE,
    MATERNITY;

    private static final EnumEntries<EventType> entries = EnumEntriesKt.enumEntries(values());
}
