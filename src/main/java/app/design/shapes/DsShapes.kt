package app.design.shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The design system's corner shapes the screens clip their blocks to. */
object DsShapes {
    val medium: Shape = RoundedCornerShape(12.dp)
    val large: Shape = RoundedCornerShape(16.dp)
    val section: Shape = RoundedCornerShape(16.dp)
    val field: Shape = RoundedCornerShape(12.dp)
    val skeletonRow: Shape = RoundedCornerShape(4.dp)

    /** The first button of a joined row: only its leading corners are rounded. */
    val leadingButton: Shape = RoundedCornerShape(topStart = 12.dp, bottomStart = 12.dp)
}
