/*
 * Screen height and width, held both in raw pixels and in Dp.
 */
package app.webview

import androidx.compose.ui.unit.Dp

data class ScreenSizeInfo(
    val heightPx: Int,
    val widthPx: Int,
    val heightDp: Dp,
    val widthDp: Dp
)
