package design.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** Dp and pixel conversions at the density of the current composition. */
object DensityUtils {
    @Composable
    fun toPx(dp: Dp): Float = with(LocalDensity.current) { dp.toPx() }
}

@Composable
fun dpToPx(dp: Dp): Float = DensityUtils.toPx(dp)

@Composable
fun pxToDp(px: Float): Dp = with(LocalDensity.current) { px.toDp() }

@Composable
fun pxToDp(px: Int): Dp = with(LocalDensity.current) { px.toDp() }

/** [dp] in pixels at [density], for code outside composition (draw and gesture blocks). */
fun dpToPx(dp: Dp, density: Density): Float = with(density) { dp.toPx() }

/** [px] pixels in dp at [density]. */
fun pxToDp(px: Float, density: Density): Dp = with(density) { px.toDp() }
