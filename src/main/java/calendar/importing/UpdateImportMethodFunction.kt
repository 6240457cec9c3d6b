package calendar.importing

import app.calendar.layerimport.ImportLayerViewModel
import app.calendar.layerimport.ImportMethod

@Suppress("unused")
private fun UpdateImportMethodFunction(viewModel: ImportLayerViewModel):
        (ImportMethod) -> Unit {
    // Each invocation passes the chosen ImportMethod straight to onImportMethodChange, adding no
    // state of its own.
    class UpdateImportMethodFunctionImpl : Function1<ImportMethod, Unit> {
        override operator fun invoke(p0: ImportMethod): Unit {
            this.callUpdateImportMethod(p0)
        }

        fun callUpdateImportMethod(p0: ImportMethod) = viewModel.onImportMethodChange(p0)
    }

    return UpdateImportMethodFunctionImpl()
}
