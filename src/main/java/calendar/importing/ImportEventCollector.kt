/*
 * Turns ImportEvent values emitted by a flow into UI actions. A Close event closes the import
 * sheet through closeImportSheet, using the given scope, sheet state holder and onClose callback.
 * A NavigateToCalendar event calls the navigation callback.
 */
package calendar.importing

import app.bottombar.SheetStateHolder
import app.calendar.layerimport.ImportEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused", "kotlin:S107")
private fun ImportEventCollector(
    onNavigateToCalendar: () -> Unit,
    scope: CoroutineScope,
    sheetStateHolder: SheetStateHolder,
    onClose: () -> Unit,
): FlowCollector<ImportEvent> =
    object : FlowCollector<ImportEvent> {
        override suspend fun emit(value: ImportEvent) {
            // emit returns only after handleEvent finishes, so the collecting flow handles events
            // one at a time and a later event waits for this one.
            this.handleEvent(value)
        }

        suspend fun handleEvent(event: ImportEvent) {
            when (event) {
                ImportEvent.Close -> {
                    closeImportSheet(scope, sheetStateHolder, onClose)
                }
                ImportEvent.NavigateToCalendar -> onNavigateToCalendar()
            }
        }
    }
