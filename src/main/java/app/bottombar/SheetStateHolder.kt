/*
 * Wraps a Material3 SheetState so that callers can hide it through a suspend call and keep it
 * across recreation through a Saver. The companion builds that Saver. Saving keeps only the
 * sheet's currentValue. Restoring builds a new SheetState from the captured flags, density and
 * confirm callback, and the restored value becomes its initial value.
 */
package app.bottombar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
class SheetStateHolder(val sheetState: SheetState) {
    /**
     * Suspends until SheetState.hide returns, delegating directly to the wrapped state.
     */
    suspend fun hide() {
        sheetState.hide()
    }

    companion object {
        /**
         * Only the value from sheetState.e() is saved. On restore, the other arguments are reused
         * to build a fresh SheetState.
         */
        fun rememberSheetState(
            skipPartiallyExpanded: Boolean,
            confirmValueChange: (SheetValue) -> Boolean,
            density: Density,
            skipHiddenState: Boolean,
        ): Saver<SheetStateHolder, SheetValue> =
            Saver(
                { holder -> holder.sheetState.currentValue },
                { savedValue ->
                    SheetStateHolder(
                        SheetState(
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
