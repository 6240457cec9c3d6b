/*
 * Maps each availability status to its plain icon, its selected-state icon and the text key of its
 * label. Each mapping is a `when` expression with no `else` branch, so it must list every status.
 * A status added to the type must be handled in all three functions.
 */
package calendar.event.status

import androidx.compose.ui.graphics.vector.ImageVector
import app.design.compose.DesignSystem
import app.icons.MinusCircleOutlineMd
import calendar.CalendarType
import app.strings.CalendarText
import app.ui.icons.AcceptedStatusIcon
import app.ui.icons.AwayStatusIcon
import app.ui.icons.BusyStatusIcon
import app.ui.icons.OrbAcceptedStatusIcon
import app.ui.icons.OrbUnknownStatusIcon
import app.util3.AvailabilityStatus

/**
 * Plain icon for each status, taken from the `CalendarType` icon set.
 */
fun AvailabilityStatus.statusIcon(): ImageVector = when (this) {
    AvailabilityStatus.BUSY -> CalendarType.BusyStatusIcon
    AvailabilityStatus.MAYBE -> CalendarType.AwayStatusIcon
    AvailabilityStatus.AVAILABLE -> CalendarType.AcceptedStatusIcon
}

/**
 * Selected-state icon. Only `BUSY` takes its icon from the design system set; the other two come
 * from `CalendarType`.
 */
fun AvailabilityStatus.statusSelectedIcon(): ImageVector = when (this) {
    AvailabilityStatus.BUSY -> DesignSystem.icons.MinusCircleOutlineMd
    AvailabilityStatus.MAYBE -> CalendarType.OrbUnknownStatusIcon
    AvailabilityStatus.AVAILABLE -> CalendarType.OrbAcceptedStatusIcon
}

/**
 * Returns a key rather than display text, so the caller still has to resolve it, for example with
 * `getString`.
 */
fun AvailabilityStatus.statusLabelKey(): CalendarText {
    return when (this) {
        AvailabilityStatus.BUSY -> CalendarText.USER_AVAILABILITY_STATUS_BUSY
        AvailabilityStatus.MAYBE -> CalendarText.USER_AVAILABILITY_STATUS_MAYBE
        AvailabilityStatus.AVAILABLE -> CalendarText.USER_AVAILABILITY_STATUS_AVAILABLE
    }
}
