/*
 * Handler for each event from the holder's event flow. On CloseScreen it calls closeSheet, which
 * restores the stored mark, hides the sheet and then calls onDismiss.
 */
package solreLin

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import app.marks.EditScreenEvent as MarksEvent
import app.marks.EventEditViewModel as MarksHolder

@OptIn(ExperimentalMaterial3Api::class)
internal class CollectLatestEffect(
    private val marksHolder: MarksHolder,
    private val sheetScope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit
) : suspend (MarksEvent) -> Unit {

    override suspend fun invoke(value: MarksEvent) {
        when (value) {
            is MarksEvent.CloseScreen -> closeSheet(marksHolder, sheetScope, sheetState, onDismiss)
        }
    }
}
