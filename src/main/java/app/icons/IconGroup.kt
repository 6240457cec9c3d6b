package app.icons

import androidx.compose.runtime.Composable
import app.design.compose.ShadowStyle
import app.design.compose.ShadowTokens

/**
 * The receiver every design-system icon hangs off (`IconGroup.CloseOutlineSm`); the icon packages
 * name it under their own package with a type alias.
 */
object IconGroup {
    val instance: IconGroup get() = this
    val main: IconGroup get() = this

    /** The floating action button's shadow: the raised-surface one. */
    val fabShadow: ShadowStyle @Composable get() = ShadowTokens.elevated
}
