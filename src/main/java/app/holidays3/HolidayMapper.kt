package app.holidays3

import app.datetime.DateFormats
import days.DayKind
import holiday.Holiday
import model.HolidayResponse
import app.time.period.ZoneId
import quanotor.QuanoTor

abstract class HolidayMapper {
    companion object {
        @JvmStatic
        fun HolidayResponse.toHolidays(): List<Holiday> {
            // Entries whose start date fails to parse are dropped. An unparsable end date only
            // leaves "to" null. Dates use the system zone, so the millis depend on the device's
            // zone.
            return holidays.mapNotNull { holiday ->
                val start = DateFormats.parseDate(holiday.startDate, ZoneId.systemDefault())
                if (start != null) {
                    val end = holiday.endDate?.let { DateFormats.parseDate(it, ZoneId.systemDefault()) }
                    Holiday(
                        from = start.toEpochMillis(),
                        userId = this.userId.toString(),
                        kind = holiday.type?.let { type ->
                            val wrapped: QuanoTor<DayKind> =
                                DayKind.values().find { it.name.equals(type, ignoreCase = true) }
                                    ?.let { QuanoTor.Value(it, type) }
                                    ?: QuanoTor.Undefined(type)
                            wrapped
                        },
                        to = end?.toEpochMillis(),
                        description = holiday.description,
                    )
                } else null
            }
        }
    }
}
