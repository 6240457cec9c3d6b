package calendar.importing

import app.calendar.layerimport.ImportLayerViewModel

@Suppress("unused")
private fun UpdateSelectedFileFunction(viewModel: ImportLayerViewModel):
        (String, String) -> Unit {
    // Both strings go to onFileSelected in the same order, so callers must match that order.
    class UpdateSelectedFileFunctionImpl : Function2<String, String, Unit> {
        override operator fun invoke(p0: String, p1: String): Unit {
            this.callUpdateSelectedFile(p0, p1)
        }

        fun callUpdateSelectedFile(p0: String, p1: String) =
                viewModel.onFileSelected(p0, p1)
    }

    return UpdateSelectedFileFunctionImpl()
}
