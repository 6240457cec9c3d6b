/*
 * A suspendable contract that takes a list and resumes with a list of CalendarMeetingRoomInfo.
 */
package app.exec;

import app.calendar6.CalendarMeetingRoomInfo;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface Runner {
    Object run(List list, Continuation<? super List<CalendarMeetingRoomInfo>> continuation);
}
