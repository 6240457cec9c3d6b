package app.calendar.metrics

import app.analytics.Analytics

/** What the full-day schedule reports: taps on its day title. */
class FullDayScheduleMetrics(private val analytics: Analytics) {
    fun onDayTitleClick() {
        analytics.reportEvent("full_day_schedule_day_title_click", null)
    }

    companion object
}
