package app.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp

/** Clips to a shape with only the bottom corners rounded by [cornerRadius], for the last row of a group. */
fun Modifier.clipBottom(cornerRadius: Dp): Modifier =
    clip(RoundedCornerShape(bottomStart = cornerRadius, bottomEnd = cornerRadius))
