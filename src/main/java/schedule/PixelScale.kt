package schedule

import androidx.compose.ui.unit.Dp
import app.schedule.day.DayDimens
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** The grids' sizes in the week schedule. */
object PixelScale {
    /** A dragged event held within this distance of the grid's side pages that way (as in the day pager). */
    val edgeScrollZone: Dp get() = DayDimens.timeLabelWidth
}

/** The date of [instant] in [timeZone]. */
fun localDateOf(instant: Instant, timeZone: TimeZone): LocalDate = instant.toLocalDateTime(timeZone).date
