package calendar.importing

import app.calendar.layerimport.ImportLayerViewModel

@Suppress("unused")
private fun UpdateCalendarUrlFunction(viewModel: ImportLayerViewModel): (String) -> Unit {
    // Every text change goes to onUrlChange as is, with no trimming or check here.
    class UpdateCalendarUrlFunctionImpl : Function1<String, Unit> {
        override operator fun invoke(p0: String): Unit {
            this.callUpdateCalendarUrl(p0)
        }

        fun callUpdateCalendarUrl(p0: String) = viewModel.onUrlChange(p0)
    }

    return UpdateCalendarUrlFunctionImpl()
}
