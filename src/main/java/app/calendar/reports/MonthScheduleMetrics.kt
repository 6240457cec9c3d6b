package app.calendar.reports

import app.analytics.Analytics

/** What the month schedule reports: each time it is shown. */
class MonthScheduleMetrics(private val analytics: Analytics) {
    fun onScreenShown() {
        analytics.reportEvent("month_schedule_shown", null)
    }

    companion object
}
