/*
 * Declares one logging call per marks sheet or dialog step, each taking only the detail that step
 * carries: the chosen mark or marks, whether the save applies to future events, or viewing mode.
 */
package event.marks

import app.marks.MarkUi

/** The analytics of event marks: the marks sheets and the save dialogs. */
interface EventMarkTracker {
    fun logConfirmSaveMarksDialog()
    fun logOpenChangeMarksBottomSheet()
    fun logConfirmSaveEventMark(applyToFuture: Boolean)
    fun logSaveEventMark(mark: MarkUi?)
    fun logChangeEventMark(mark: MarkUi?)
    fun logShowSaveMarksDialog()
    fun logHideSaveEventMarkDialog()
    fun logShowSaveEventMarkDialog()
    fun logHideSaveMarksDialog()
    fun logCloseChangeMarksBottomSheet()
    fun logOpenChangeEventMarkBottomSheet(isViewingMode: Boolean)
    fun logCloseChangeEventMarkBottomSheet()
    fun logSaveMarks(marks: List<MarkUi>)
}
