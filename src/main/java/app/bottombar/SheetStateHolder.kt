package app.bottombar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState as P0_2
import androidx.compose.material3.SheetValue as Q0_2
import androidx.compose.runtime.saveable.Saver as j_2
import androidx.compose.ui.unit.Density as d_2
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
class SheetStateHolder(val sheetState: P0_2) {
    suspend fun hide() {
        sheetState.hide()
    }

    companion object {
        /**
         * Only the value from sheetState.e() is saved. On restore, the other arguments are reused
         * to build a fresh P0_2.
         */
        fun rememberSheetState(
            skipPartiallyExpanded: Boolean,
            confirmValueChange: (Q0_2) -> Boolean,
            density: d_2,
            skipHiddenState: Boolean,
        ): j_2<SheetStateHolder, Q0_2> =
            j_2(
                { holder -> holder.sheetState.currentValue },
                { savedValue ->
                    SheetStateHolder(
                        P0_2(
                            skipPartiallyExpanded,
                            { with(density) { 56.dp.toPx() } },
                            { with(density) { 125.dp.toPx() } },
                            savedValue,
                            confirmValueChange,
                            skipHiddenState,
                        ),
                    )
                },
            )
    }
}
