/*
 * Reports availability-interval interactions to the injected MapSink by implementing
 * AvailabilityListener. Each override forwards one fixed event name from the private Action
 * object, and the two Boolean overrides also attach a single string parameter. The class holds no
 * state besides the sink, so calls can arrive in any order.
 */
package app.analytics.sheets

import app.mapcall.MapSink

/**
 * Обработчик аналитических событий для интервалов доступности в событии.
 */
internal class AvailabilityIntervalsAnalytics(
    private val analytics: MapSink,
) : AvailabilityListener {

    override fun markFree() {
        analytics.send(Action.availabilityIntervalSelectFiltered)
    }

    /**
     * The flag travels as the text "true" or "false" under show_available_slots.
     */
    override fun setOnline(visible: Boolean) {
        analytics.send(
            Action.sectionVisibleFiltered, mapOf(
                "show_available_slots" to visible.toString(),
            )
        )
    }

    override fun markBusy() {
        analytics.send(Action.openAvailabilityIntervalsBottomSheetFiltered)
    }

    override fun setVisible(visible: Boolean) {
        analytics.send(
            Action.availabilityIntervalClickFiltered, mapOf(
                "slot_status" to BusyStatus.format(visible),
            )
        )
    }

    private object Action {
        const val availabilityIntervalSelectFiltered = "available_interval_select"
        const val sectionVisibleFiltered = "show_availability_intervals_section"
        const val openAvailabilityIntervalsBottomSheetFiltered =
            "open_availability_intervals_bottom_sheet"
        const val availabilityIntervalClickFiltered = "availability_interval_\u0441lick"
    }

}
