/*
 * Defines the values a top bar is described with. The middle block is either a title with an
 * optional extra slot or nothing at all. Each slot is either empty or an icon with optional tint,
 * description and click handler.
 */
package design.topbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

object TopBarTokens {
    abstract class TopBarBase

    sealed interface Center {

        sealed interface CenterBlock : Center {
            data class CenterBlockValue(
                val title: String,
                val middleSlot: Slot = Slot.None,
            ) : CenterBlock

            /**
             * Use this when the bar shows no title.
             */
            data object CenterBlockNone : CenterBlock
        }
    }

    sealed interface Slot {
        data object None : Slot

        data class IconSlot(
             val painter: Painter,
             val tint: Color? = null,
             val contentDescription: String? = null,
             val onClick: (() -> Unit)? = null,
        ) : Slot
    }

    val edgePadding = 44.dp
}
