/*
 * Save button handler that passes each click to the holder's tryEndEditing.
 */
package solreLin

import app.marks.EventEditViewModel as MarksHolder

internal class SaveMarkAction(
    private val marksHolder: MarksHolder
) : () -> Unit {

    override fun invoke() {
        saveMarks()
    }

    private fun saveMarks() {
        marksHolder.tryEndEditing()
    }
}
