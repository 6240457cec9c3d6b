package ui.atoms

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue

/** Whether a [DsTooltip] is shown; kept across configuration changes by [Saver]. */
class DsTooltipState(initialVisible: Boolean) {
    var visible by mutableStateOf(initialVisible)

    companion object {
        val Saver = Saver<DsTooltipState, Boolean>(save = { it.visible }, restore = { DsTooltipState(it) })
    }
}

/** An action button of a [DsTooltip]. */
class DsTooltipAction
