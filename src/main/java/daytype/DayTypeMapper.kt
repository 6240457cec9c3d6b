/*
 * Builds a map from each entry's start instant, converted with toLocalTime in the system default
 * zone, to its day type; when two entries give the same key, the later one wins.
 */
package daytype

import holiday.Holiday as DayEntry
import days.DayKind
import app.time.period.Instant2
import app.time3.toLocalTime
import kotlinx.datetime.TimeZone

fun List<DayEntry>.toDayTypeMap(): Map<Instant2, DayType> = mapNotNull { entry ->
    val kind = entry.kind?.value ?: return@mapNotNull null
    Instant2.fromEpochMilliseconds(entry.from).toLocalTime(TimeZone.currentSystemDefault()) to kind.toDayType()
}.toMap()

fun DayKind.toDayType() = when(this) {
    DayKind.WEEKDAY -> DayType.WEEKDAY
    DayKind.WEEKEND -> DayType.WEEKEND
    DayKind.HOLIDAY -> DayType.HOLIDAY
}
