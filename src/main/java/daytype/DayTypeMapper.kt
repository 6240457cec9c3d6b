package daytype

import days.DayEntry
import days.DayKind
import app.time.period.Instant2

/**
 * Entries without a kind are dropped, and for duplicate days the later entry wins.
 */
fun List<DayEntry>.toDayTypeMap(): Map<Instant2, DayType> = mapNotNull { entry ->
    val kind = entry.kind()?.value ?: return@mapNotNull null
    Instant2.of(entry.day()) to kind.toDayType()
}.toMap()

/**
 * No else branch, so every DayKind value must be listed.
 */
fun DayKind.toDayType() = when(this) {
    DayKind.WEEKDAY -> DayType.WEEKDAY
    DayKind.WEEKEND -> DayType.WEEKEND
    DayKind.HOLIDAY -> DayType.HOLIDAY
}
