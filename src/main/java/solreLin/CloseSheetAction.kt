/*
 * Function object for the navigation bar's close button. It passes its captured holder, scope,
 * sheet state and onDismiss to closeSheet, so closing by button matches closing by dismiss.
 */
package solreLin

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import app.marks.EventEditViewModel as MarksHolder

@OptIn(ExperimentalMaterial3Api::class)
internal class CloseSheetAction(
    private val marksHolder: MarksHolder,
    private val sheetScope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit
) : () -> Unit {

    override fun invoke() {
        closeMarksSheet()
    }

    private fun closeMarksSheet() {
        closeSheet(
            marksHolder = marksHolder,
            sheetScope = sheetScope,
            sheetState = sheetState,
            onDismiss = onDismiss
        )
    }
}
