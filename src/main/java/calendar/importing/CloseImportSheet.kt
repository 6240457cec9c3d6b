package calendar.importing

import app.bottombar.SheetStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Hides the import sheet, then calls onClose; onClose runs even when the hide is cancelled. */
internal fun closeImportSheet(scope: CoroutineScope, sheetStateHolder: SheetStateHolder, onClose: () -> Unit) {
    scope.launch { sheetStateHolder.hide() }.invokeOnCompletion { onClose() }
}
