@file:JvmName("DsCornerShapes")

package app.design.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

// Rounded shapes for the Java token tables, which hold their radii as plain dp floats.

fun roundedCornerShape(size: Float): RoundedCornerShape = RoundedCornerShape(Dp(size))

fun roundedCornerShape(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float): RoundedCornerShape =
    RoundedCornerShape(Dp(topStart), Dp(topEnd), Dp(bottomEnd), Dp(bottomStart))
