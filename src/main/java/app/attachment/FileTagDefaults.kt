package app.attachment

import androidx.compose.foundation.shape.RoundedCornerShape
import app.design.compose.DesignSystem

/** The file tag's shape, shared by the tags and the "+N" box beside them. */
object FileTagDefaults {
    val shape = RoundedCornerShape(DesignSystem.radii.tag)
}
