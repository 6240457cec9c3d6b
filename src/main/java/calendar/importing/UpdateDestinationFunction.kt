package calendar.importing

import app.calendar.layerimport.CalendarDestination as ImportDestinationUi
import app.calendar.layerimport.ImportLayerViewModel

@Suppress("unused")
private fun UpdateDestinationFunction(viewModel: ImportLayerViewModel):
        (ImportDestinationUi) -> Unit {
    // The ImportDestinationUi selection is passed straight to onDestinationChange; this wrapper
    // keeps no copy of the choice.
    class UpdateDestinationFunctionImpl : Function1<ImportDestinationUi, Unit> {
        override operator fun invoke(p0: ImportDestinationUi): Unit {
            this.callUpdateDestination(p0)
        }

        fun callUpdateDestination(p0: ImportDestinationUi) =
                viewModel.onDestinationChange(p0)
    }

    return UpdateDestinationFunctionImpl()
}
