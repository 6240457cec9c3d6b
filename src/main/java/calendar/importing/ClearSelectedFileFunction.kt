package calendar.importing

import app.calendar.layerimport.ImportLayerViewModel

@Suppress("unused")
private fun ClearSelectedFileFunction(viewModel: ImportLayerViewModel): () -> Unit {
    // Every invocation calls onRemoveFileClick again; there is no guard against repeated clears.
    class ClearSelectedFileFunctionImpl : Function0<Unit> {
        override operator fun invoke(): Unit {
            this.callClearSelectedFile()
        }

        fun callClearSelectedFile() = viewModel.onRemoveFileClick()
    }

    return ClearSelectedFileFunctionImpl()
}
