package ui.atoms

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.design.compose.DesignSystem
import app.icons6.ChevronOffsetRightOutlineSm

/**
 * Configurable trailing content slot of a list item.
 */
sealed interface TrailingSlot {

    /** No trailing content. */
    data object None : TrailingSlot

    /**
     * Chevron navigation arrow.
     *
     * @property icon Chevron icon (default: chevron-right-outline-sm).
     * @property tint Icon tint color, or null.
     */
    data class Chevron(
        val icon: ImageVector = DesignSystem.icons.ChevronOffsetRightOutlineSm,
        val tint: Color? = null,
    ) : TrailingSlot

    /**
     * Toggle switch.
     *
     * @property selected Current toggle state.
     * @property enabled Whether toggle is interactive.
     * @property onSelectedChange Callback with new toggle state.
     */
    data class Toggle(
        val selected: Boolean,
        val enabled: Boolean = true,
        val onSelectedChange: (Boolean) -> Unit,
    ) : TrailingSlot

    /**
     * Checkbox.
     *
     * @property state Current checkbox state.
     * @property enabled Whether checkbox is interactive.
     * @property onStateChanged Callback with new checkbox state.
     */
    data class Checkbox(
        val state: CheckState,
        val enabled: Boolean,
        val onStateChanged: (CheckState) -> Unit,
    ) : TrailingSlot

    /**
     * Radio button.
     *
     * @property selected Whether radio is selected.
     * @property enabled Whether radio is interactive.
     * @property onClick Callback when radio is clicked.
     */
    data class Radio(
        val selected: Boolean,
        val enabled: Boolean,
        val onClick: () -> Unit,
    ) : TrailingSlot
}
