package calendar.importing

import app.calendar.layerimport.ImportLayerViewModel
import calendar.layer.EventColor as EventColorsPalette

@Suppress("unused")
private fun UpdateColorFunction(viewModel: ImportLayerViewModel):
        (EventColorsPalette) -> Unit {
    // The chosen EventColorsPalette value goes to onColorChange unchanged; this wrapper holds no
    // colour state itself.
    class UpdateColorFunctionImpl : Function1<EventColorsPalette, Unit> {
        override operator fun invoke(p0: EventColorsPalette): Unit {
            this.callUpdateColor(p0)
        }

        fun callUpdateColor(p0: EventColorsPalette) = viewModel.onColorChange(p0)
    }

    return UpdateColorFunctionImpl()
}
