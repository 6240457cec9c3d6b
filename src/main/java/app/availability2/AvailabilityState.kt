/*
 * Models the availability screen as either a live Ui state or a Cancel state that wraps one; both
 * expose their Ui through params, so callers read screen data the same way in either case.
 */
package app.availability2

import app.calendar.brief.EventsBriefParams

sealed class AvailabilityState {
    abstract val params: Ui

    /**
     * Optional fields default to empty lists, null or false, so a Ui can be built from its core
     * fields alone.
     */
    data class Ui(
        val date: String,
        val selectedDateUtc: kotlinx.datetime.Instant,
        val users: List<IntervalUserModel>,
        val intervals: List<List<IntervalUi>>,
        val frameInterval: ClosedRange<Float>,
        val frameIntervalText: String,
        val startOffsetHours: Float,
        val isLoading: Boolean,
        val holidays: List<AvailabilityUserHolidaysUI> = emptyList(),
        val workHours: List<AvailabilityWorkHourUI> = emptyList(),
        val showIntervalDetailsDialog: EventsBriefParams? = null,
        val saveInterval: ClosedRange<kotlinx.datetime.Instant>? = null,
        val showCancelAlertDialog: Boolean = false,
        val errorMessage: String? = null,
        val isSaveButtonEnabled: Boolean = false,
    ) : AvailabilityState() {
        override val params: Ui
            get() = this
    }

    data class Cancel(val ui: Ui) : AvailabilityState() {
        override val params: Ui
            get() = ui
    }
}
