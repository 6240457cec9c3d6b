package app.design.palette

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.design.compose.DesignSystem

/** The accent colour families a block of content can be tinted with ([WithPalette]). */
enum class AccentPalette { Blue, Red, Green, Gray }

/** The colours of one accent family in the current theme. */
class PaletteColors(val fill: Color)

private val LocalAccentPalette = staticCompositionLocalOf { AccentPalette.Blue }

/** Tints [content] with [palette]: [paletteColors] inside reads its colours. */
@Composable
fun DesignSystem.WithPalette(palette: AccentPalette, content: @Composable () -> Unit) =
    CompositionLocalProvider(LocalAccentPalette provides palette, content = content)

/** The colours of the nearest [WithPalette] (blue outside any). */
val DesignSystem.paletteColors: PaletteColors
    @Composable get() = when (LocalAccentPalette.current) {
        AccentPalette.Blue -> PaletteColors(colors.brand)
        AccentPalette.Red -> PaletteColors(colors.danger)
        AccentPalette.Green -> PaletteColors(colors.success)
        AccentPalette.Gray -> PaletteColors(colors.neutral)
    }
