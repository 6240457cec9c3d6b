package calendar.importing

import app.calendar.layerimport.ImportLayerViewModel

@Suppress("unused")
private fun ConfirmCancelAlertDialogFunction(viewModel: ImportLayerViewModel):
        () -> Unit {
    // Confirming only calls confirmCancelAlertDialog; what the cancel then does is decided inside
    // the view model.
    class ConfirmCancelAlertDialogFunctionImpl : Function0<Unit> {
        override operator fun invoke(): Unit {
            this.callConfirmCancelAlertDialog()
        }

        fun callConfirmCancelAlertDialog() = viewModel.confirmCancelAlertDialog()
    }

    return ConfirmCancelAlertDialogFunctionImpl()
}
