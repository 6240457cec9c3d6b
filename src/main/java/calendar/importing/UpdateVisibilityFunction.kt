package calendar.importing

import app.calendar.layerimport.ImportLayerViewModel
import app.visibility.EventVisibility as VisibilityStateType

@Suppress("unused")
private fun UpdateVisibilityFunction(viewModel: ImportLayerViewModel):
        (VisibilityStateType) -> Unit {
    // Each chosen VisibilityStateType goes to onVisibilityChange as is; this wrapper neither filters
    // nor remembers the value.
    class UpdateVisibilityFunctionImpl : Function1<VisibilityStateType, Unit> {
        override operator fun invoke(p0: VisibilityStateType): Unit {
            this.callUpdateVisibility(p0)
        }

        fun callUpdateVisibility(p0: VisibilityStateType) = viewModel.onVisibilityChange(p0)
    }

    return UpdateVisibilityFunctionImpl()
}
