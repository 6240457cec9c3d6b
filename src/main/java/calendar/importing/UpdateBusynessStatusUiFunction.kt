package calendar.importing

import app.calendar.layerimport.BusynessStatusUi
import app.calendar.layerimport.ImportLayerViewModel

@Suppress("unused")
private fun UpdateBusynessStatusUiFunction(viewModel: ImportLayerViewModel):
        (BusynessStatusUi) -> Unit {
    // The BusynessStatusUi value goes unchanged to onAvailabilityChange; nothing is converted or
    // cached in this wrapper.
    class UpdateBusynessStatusUiFunctionImpl : Function1<BusynessStatusUi, Unit> {
        override operator fun invoke(p0: BusynessStatusUi): Unit {
            this.callUpdateBusynessStatusUi(p0)
        }

        fun callUpdateBusynessStatusUi(p0: BusynessStatusUi) = viewModel.onAvailabilityChange(p0)
    }

    return UpdateBusynessStatusUiFunctionImpl()
}
