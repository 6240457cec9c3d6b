/*
 * Converts a holidays response into Holiday records, reading dates in the system default zone and
 * giving every record the response's geoId as its userId.
 */
package app.holidays3

import app.datetime.DateFormats
import days.DayKind
import holiday.Holiday
import holidays.HolidaysInfoResponseDTO as HolidayResponse
import app.time.period.ZoneId
import quanotor.QuanoTor

abstract class HolidayMapper {
    companion object {
        @JvmStatic
        fun HolidayResponse.toHolidays(): List<Holiday> {
            // mapNotNull drops any holiday whose start date fails to parse; a missing or
            // unparsable transferDate only leaves to as null.
            return holidays.mapNotNull { holiday ->
                val start = DateFormats.parseDate(holiday.date, ZoneId.currentSystemDefault())
                if (start != null) {
                    val end = holiday.transferDate?.let { DateFormats.parseDate(it, ZoneId.currentSystemDefault()) }
                    // kind keeps the raw type string: a case-insensitive match on a DayKind
                    // constant name gives Value, no match gives Undefined, and a null type leaves
                    // kind null.
                    Holiday(
                        from = start.toEpochMilliseconds(),
                        userId = this.geoId.toString(),
                        kind = holiday.type?.let { type ->
                            val wrapped: QuanoTor<DayKind> =
                                DayKind.values().find { it.name.equals(type, ignoreCase = true) }
                                    ?.let { QuanoTor.Value(it, type) }
                                    ?: QuanoTor.Undefined(type)
                            wrapped
                        },
                        to = end?.toEpochMilliseconds(),
                        description = holiday.name,
                    )
                } else null
            }
        }
    }
}
