package ui.atoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.design.compose.DesignSystem

/** What a status mark shows: a preset dot, a preset icon, or a custom painter and colours. */
sealed interface StatusKind {
    class Custom(
        val painter: Painter? = null,
        val iconColor: Color? = null,
        val innerColor: Color? = null,
        val outerColor: Color? = null,
    ) : StatusKind
}

/** Presence dots. */
enum class DotPreset : StatusKind {
    Online,
    Away,
    Busy,
}

/** Answer icons: accepted, declined, not yet answered. */
enum class IconPreset : StatusKind {
    Success,
    Danger,
    Unknown,
}

/** Status mark sizes, smallest first. */
enum class StatusSize {
    Xs,
    Sm,
    Md,
    Lg,
}

/** The colours a status mark takes when the caller gives none. */
object StatusDefaults {
    @Composable
    fun iconColor(): Color = DesignSystem.colors.onStatus

    @Composable
    fun innerColor(): Color = DesignSystem.colors.statusOnline

    @Composable
    fun outerColor(): Color = DesignSystem.colors.background
}
