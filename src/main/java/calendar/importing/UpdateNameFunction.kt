package calendar.importing

import app.calendar.layerimport.ImportLayerViewModel

@Suppress("unused")
private fun UpdateNameFunction(viewModel: ImportLayerViewModel): (String) -> Unit {
    // Passes each edit to onCalendarNameChange unchanged; an empty string is forwarded too.
    class UpdateNameFunctionImpl : Function1<String, Unit> {
        override operator fun invoke(p0: String): Unit {
            this.callUpdateName(p0)
        }

        fun callUpdateName(p0: String) = viewModel.onCalendarNameChange(p0)
    }

    return UpdateNameFunctionImpl()
}
