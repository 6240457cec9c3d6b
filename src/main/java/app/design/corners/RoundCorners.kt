package app.design.corners

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp

/** Clips the top corners only: the first row of a group. */
fun Modifier.roundTopCorners(radius: Dp): Modifier =
    clip(RoundedCornerShape(topStart = radius, topEnd = radius))

/** Clips the bottom corners only: the last row of a group. */
fun Modifier.roundBottomCorners(radius: Dp): Modifier =
    clip(RoundedCornerShape(bottomStart = radius, bottomEnd = radius))
