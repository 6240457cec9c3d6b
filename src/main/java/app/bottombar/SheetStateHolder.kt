package app.bottombar

import Z.P0_2
import Z.Q0_2
import h1.d_2
import l0.j_2
import l0.k_2

class SheetStateHolder(val sheetState: P0_2) {
    suspend fun hide() {
        sheetState.j()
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
            k_2.a(
                { holder -> holder.sheetState.e() },
                { savedValue ->
                    SheetStateHolder(
                        P0_2(
                            skipPartiallyExpanded,
                            density,
                            savedValue,
                            confirmValueChange,
                            skipHiddenState,
                        ),
                    )
                },
            )
    }
}
