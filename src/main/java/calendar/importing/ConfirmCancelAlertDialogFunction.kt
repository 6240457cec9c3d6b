package calendar.importing

import app.calendar.layerimport.ImportLayerViewModel

@Suppress("unused")
private fun ConfirmCancelAlertDialogFunction(viewModel: ImportLayerViewModel):
        () -> Unit {
    // Confirming only calls onDismissConfirm; what the cancel then does is decided inside
    // the view model.
    class ConfirmCancelAlertDialogFunctionImpl : Function0<Unit> {
        override operator fun invoke(): Unit {
            this.callConfirmCancelAlertDialog()
        }

        fun callConfirmCancelAlertDialog() = viewModel.onDismissConfirm()
    }

    return ConfirmCancelAlertDialogFunctionImpl()
}
