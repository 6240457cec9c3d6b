/*
 * Wraps an ImportLayerViewModel in a no-argument function object, so a dismiss action in the UI
 * can call the view model's cancel-dismissal handler without holding the view model itself.
 */
package calendar.importing

import app.calendar.layerimport.ImportLayerViewModel

@Suppress("unused")
private fun DismissCancelAlertDialogFunction2(viewModel:
        ImportLayerViewModel): () -> Unit {
    // Calls the same onDismissCancel as DismissCancelAlertDialogFunction, so both produce
    // identical results.
    class DismissCancelAlertDialogFunction2Impl : Function0<Unit> {
        override operator fun invoke(): Unit {
            this.callDismissCancelAlertDialog()
        }

        fun callDismissCancelAlertDialog() = viewModel.onDismissCancel()
    }

    // Each call builds a new instance that captures the given viewModel, so the object stays tied
    // to that view model.
    return DismissCancelAlertDialogFunction2Impl()
}
