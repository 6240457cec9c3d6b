/*
 * Adapts the view model's import-click handler into a plain () -> Unit, so each invocation of the
 * returned object calls onImportClick once.
 */
package calendar.importing

import app.calendar.layerimport.ImportLayerViewModel

@Suppress("unused")
private fun ImportClickFunction(viewModel: ImportLayerViewModel): () -> Unit {
    class ImportClickFunctionImpl : Function0<Unit> {
        override operator fun invoke(): Unit {
            this.callOnImportClick()
        }

        fun callOnImportClick() = viewModel.onImportClick()
    }

    return ImportClickFunctionImpl()
}
