package solreLin

import marks.MarksHolder

internal class ShowSheetAction(
    private val marksHolder: MarksHolder
) : () -> Unit {

    override fun invoke() {
        showMarksSheet()
    }

    private fun showMarksSheet() {
        // Sets the holder flag that makes ChangeEventMarkBottomSheet show ChangeMarksBottomSheet.
        marksHolder.showChangeMarksBottomSheet()
    }
}
