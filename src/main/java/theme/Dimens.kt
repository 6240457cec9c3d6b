package theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Plain measures of the sheet chrome (the drag handle). */
object Dimens {
    val paddingM: Dp = 12.dp
    val sizeXS: Dp = 4.dp
}
