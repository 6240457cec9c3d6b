/*
 * Click handler for the navigation bar icon that calls the holder's onSaveClick.
 */
package solreLin

import app.marks.EventEditViewModel as MarksHolder

internal class ShowSheetAction(
    private val marksHolder: MarksHolder
) : () -> Unit {

    override fun invoke() {
        showMarksSheet()
    }

    private fun showMarksSheet() {
        marksHolder.onSaveClick()
    }
}
