package analytics

import org.koin.core.context.GlobalContext
import report.NotificationsReportUseCase

/** Reports the all-day reminder's time picker being opened and dismissed. */
class TimePickerTracker(private val report: NotificationsReportUseCase) {
    fun trackOpen() = report.showTimePicker()

    fun trackDismiss() = report.dismissTimePicker()

    companion object {
        fun create() = TimePickerTracker(GlobalContext.get().get())
    }
}
