package ui.group

import androidx.compose.foundation.shape.RoundedCornerShape
import app.design.compose.DesignSystem

/** The shape of a layout group (as DsLayoutGroup draws it), for a row that stands alone in one. */
object LayoutGroupDefaults {
    val shape = RoundedCornerShape(DesignSystem.borders.cornerRadius)
}
