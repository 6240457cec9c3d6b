package days

import quanotor.QuanoTor

/** A stored day of the holidays calendar: its date (epoch millis), region and kind. */
data class DayEntity(
    val date: Long,
    val geoId: String,
    val type: QuanoTor<DayKind>?,
    val transferDate: Long?,
    val name: String?,
)
