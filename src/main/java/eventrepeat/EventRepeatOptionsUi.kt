/*
 * Holds an event's editable repeat settings. endDateUtcTimestamp may be set while isDueDateEnabled
 * is false; the mapper then omits it.
 */
package eventrepeat

import java.time.DayOfWeek
import kotlinx.datetime.Instant

data class EventRepeatOptionsUi(
    val intervalType: EventIntervalTypeUi,
    val startDate: Instant,
    val endDateUtcTimestamp: Instant?,
    val each: Int,
    val days: Set<DayOfWeek>,
    val isDueDateEnabled: Boolean,
    val monthRepeatType: EventMonthRepeatTypeUi,
)
