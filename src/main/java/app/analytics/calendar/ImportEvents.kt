/*
 * Declares the import sheet's reporting calls, plus two helpers that turn its enums into report
 * strings.
 */
package app.analytics.calendar

import app.calendar.layerimport.CalendarSource
import app.calendar.layerimport.ImportMethod

/** What the import sheet reports: each step of importing a calendar. */
interface ImportEvents {
    fun onCalendarScreenViewed(entryPoint: CalendarSource, importMethod: ImportMethod)
    fun onImportMethodSwitched(previousMethod: ImportMethod, newMethod: ImportMethod)
    fun onFileSelectionInitiated()
    fun onFileSelected(fileSize: Long, fileExtension: String)
    fun onImportStarted(importMethod: ImportMethod, targetCalendar: String)
    fun onImportCompleted(importDuration: Long)
    fun onImportFailed(errorCode: String, importMethod: ImportMethod)
    fun onLinkInputChanged(linkLength: Int, isValidFormat: Boolean)
    fun onExitConfirmationShown()
}

/**
 * lowercase() uses the invariant locale, so the value is the same on every device.
 */
internal fun calendarSourceValue(source: CalendarSource): String = source.name.lowercase()

/**
 * The when has no else branch, so adding a constant to ImportMethod stops this from compiling
 * until that constant is given a value here.
 */
internal fun importMethodValue(method: ImportMethod): String = when (method) {
    ImportMethod.BY_FILE -> "file"
    ImportMethod.BY_LINK -> "link"
}
