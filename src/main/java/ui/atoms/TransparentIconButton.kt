/*
 * Builds an icon-only button by delegating all layout and behaviour to `buttonContent`, supplying
 * design-system colors chosen per `ButtonStyle` variant. The two `Color.b.d()` values and
 * `DesignSystem.color.h0()` are the same for every variant, while three `when` blocks pick the
 * other colors per variant. Callback, modifier, loading, tag, enabled and size pass through
 * unchanged.
 */
package ui.atoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.design.compose.DesignSystem

@Composable
fun renderTransparentIconButton(
    icon: Painter,
    onClick: () -> Unit,
    variant: ButtonStyle,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    contentDescription: String? = null,
    tag: String? = null,
    size: ButtonSize = ButtonSize.Md,
) {
    // The arguments are positional, so their order must match `buttonContent`'s parameter list.
    // Several of them share the `Color` type, so swapping two still compiles.
    buttonContent(
        icon,
        contentDescription,
        Color.b.d(),
        Color.b.d(),
        when (variant) {
            ButtonStyle.Brand -> DesignSystem.brandColor.c()
            ButtonStyle.Neutral -> DesignSystem.color.c0()
            ButtonStyle.Contrast -> DesignSystem.color.c0()
            ButtonStyle.StaticLight -> DesignSystem.color.c0()
            ButtonStyle.Danger -> DesignSystem.color.L()
            ButtonStyle.Success -> DesignSystem.color.T()
            ButtonStyle.Warning -> DesignSystem.color.W()
            ButtonStyle.Info -> DesignSystem.color.O()
        },
        DesignSystem.color.h0(),
        when (variant) {
            ButtonStyle.Brand -> DesignSystem.brandColor.e()
            ButtonStyle.Neutral -> DesignSystem.color.p0()
            ButtonStyle.Contrast -> DesignSystem.color.o0()
            ButtonStyle.StaticLight -> DesignSystem.color.r0()
            ButtonStyle.Danger -> DesignSystem.color.i0()
            ButtonStyle.Success -> DesignSystem.color.l0()
            ButtonStyle.Warning -> DesignSystem.color.m0()
            ButtonStyle.Info -> DesignSystem.color.j0()
        },
        when (variant) {
            // The motion tokens are read, the overlay alpha itself is a fixed 0.12
            ButtonStyle.Brand -> {
                // A block's value is its last expression, so only the copied color below reaches
                // `buttonContent`.
                DesignSystem.motion
                // `copy` keeps `o0`'s RGB and replaces only the alpha, so the result is at 12%
                // opacity whatever alpha `o0` itself has.
                DesignSystem.color.o0().copy(alpha = 0.12f)
            }

            ButtonStyle.Neutral -> {
                DesignSystem.motion
                DesignSystem.color.o0().copy(alpha = 0.12f)
            }

            ButtonStyle.Contrast -> {
                DesignSystem.motion
                DesignSystem.color.o0().copy(alpha = 0.12f)
            }

            ButtonStyle.StaticLight -> {
                DesignSystem.motion
                DesignSystem.color.o0().copy(alpha = 0.12f)
            }

            ButtonStyle.Danger -> {
                DesignSystem.motion
                DesignSystem.color.o0().copy(alpha = 0.12f)
            }

            ButtonStyle.Success -> {
                DesignSystem.motion
                DesignSystem.color.o0().copy(alpha = 0.12f)
            }

            ButtonStyle.Warning -> {
                DesignSystem.motion
                DesignSystem.color.o0().copy(alpha = 0.12f)
            }

            ButtonStyle.Info -> {
                DesignSystem.motion
                DesignSystem.color.o0().copy(alpha = 0.12f)
            }
        },
        onClick,
        modifier,
        loading,
        tag,
        enabled,
        size
    )
}
