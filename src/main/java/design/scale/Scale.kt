package design.scale

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity

/** The user's text scale, which badges grow with so their count stays legible. */
@Composable
fun currentScale(): Float = LocalDensity.current.fontScale
