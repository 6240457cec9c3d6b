package calendar.importing

import app.calendar.layerimport.ImportLayerViewModel

@Suppress("unused")
private fun DismissCancelAlertDialogFunction(viewModel:
        ImportLayerViewModel): () -> Unit {
    // Invoking this only calls onDismissCancel; it does not confirm the cancel or close
    // the sheet.
    class DismissCancelAlertDialogFunctionImpl : Function0<Unit> {
        override operator fun invoke(): Unit {
            this.callDismissCancelAlertDialog()
        }

        fun callDismissCancelAlertDialog() = viewModel.onDismissCancel()
    }

    return DismissCancelAlertDialogFunctionImpl()
}
