package ui.atoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.design.compose.DesignSystem

/**
 * The variant has no default, so every caller must choose one.
 */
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
    // Arguments are passed by position, so reordering them moves each colour into a different
    // slot.
    buttonContent(
        icon,
        contentDescription,
        Color.b.d(),
        Color.b.d(),
        when (variant) {
            ButtonStyle.Brand -> DesignSystem.getBrandColor().c()
            ButtonStyle.Neutral -> DesignSystem.getColor().c0()
            ButtonStyle.Contrast -> DesignSystem.getColor().c0()
            ButtonStyle.StaticLight -> DesignSystem.getColor().c0()
            ButtonStyle.Danger -> DesignSystem.getColor().L()
            ButtonStyle.Success -> DesignSystem.getColor().T()
            ButtonStyle.Warning -> DesignSystem.getColor().W()
            ButtonStyle.Info -> DesignSystem.getColor().O()
        },
        DesignSystem.getColor().h0(),
        when (variant) {
            ButtonStyle.Brand -> DesignSystem.getBrandColor().e()
            ButtonStyle.Neutral -> DesignSystem.getColor().p0()
            ButtonStyle.Contrast -> DesignSystem.getColor().o0()
            ButtonStyle.StaticLight -> DesignSystem.getColor().r0()
            ButtonStyle.Danger -> DesignSystem.getColor().i0()
            ButtonStyle.Success -> DesignSystem.getColor().l0()
            ButtonStyle.Warning -> DesignSystem.getColor().m0()
            ButtonStyle.Info -> DesignSystem.getColor().j0()
        },
        when (variant) {
            // The motion tokens are read, the overlay alpha itself is a fixed 0.12
            ButtonStyle.Brand -> {
                DesignSystem.getMotion()
                DesignSystem.getColor().o0().copy(alpha = 0.12f)
            }

            ButtonStyle.Neutral -> {
                DesignSystem.getMotion()
                DesignSystem.getColor().o0().copy(alpha = 0.12f)
            }

            ButtonStyle.Contrast -> {
                DesignSystem.getMotion()
                DesignSystem.getColor().o0().copy(alpha = 0.12f)
            }

            ButtonStyle.StaticLight -> {
                DesignSystem.getMotion()
                DesignSystem.getColor().o0().copy(alpha = 0.12f)
            }

            ButtonStyle.Danger -> {
                DesignSystem.getMotion()
                DesignSystem.getColor().o0().copy(alpha = 0.12f)
            }

            ButtonStyle.Success -> {
                DesignSystem.getMotion()
                DesignSystem.getColor().o0().copy(alpha = 0.12f)
            }

            ButtonStyle.Warning -> {
                DesignSystem.getMotion()
                DesignSystem.getColor().o0().copy(alpha = 0.12f)
            }

            ButtonStyle.Info -> {
                DesignSystem.getMotion()
                DesignSystem.getColor().o0().copy(alpha = 0.12f)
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
