/*
 * Wraps the view model in a () -> Unit whose invocation calls onChooseFileClick, so a UI element
 * can report that file choosing began.
 */
package calendar.importing

import app.calendar.layerimport.ImportLayerViewModel

@Suppress("unused")
private fun ReportFileSelectionInitiatedFunction(viewModel: ImportLayerViewModel):
        () -> Unit {
    class ReportFileSelectionInitiatedFunctionImpl : Function0<Unit> {
        override operator fun invoke(): Unit {
            this.callReportFileSelectionInitiated()
        }

        /**
         * No file value is passed here; this only signals the click.
         */
        fun callReportFileSelectionInitiated() = viewModel.onChooseFileClick()
    }

    return ReportFileSelectionInitiatedFunctionImpl()
}
