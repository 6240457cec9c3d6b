package design.fab

import A0.d_2
import D.l_2
import L.g_2
import Z.Y0_2
import Z.Y_2
import Z.c0_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import atoms.loadingStripes
import f1.j_2
import f1.t_2
import design.utils.ButtonPressState
import design.utils.ButtonPressUtils
import app.design.compose.DesignSystem
import app.design.compose.ShadowModifier

@Composable
public fun fabText(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: d_2? = null,
    enabled: Boolean = false,
    contentDescription: String? = null,
) {
    // Remembered so one interaction source survives recomposition; the same instance drives both
    // the press animation and Y_2, so presses change theme.scale.
    val interactionSource = remember { l_2.a() }
    val state = ButtonPressUtils.animateButtonPressAsState(interactionSource)
    val theme = theme(state)
    val shape = remember { g_2.a(100) }
    // The caller's modifier is wrapped first, then border, shadow, size and the semantics label
    // are chained around it.
    val fabModifier = ButtonPressUtils.semanticsLabel(
        r_2.k(
            ShadowModifier.shadow(
                modifier = y.e_2
                    .f(
                        s0.m_2.a(modifier, theme.scale),
                        DesignSystem.breakpoints.borderWidth,
                        DesignSystem.colors.border,
                        shape,
                    ),
                shadow = DesignSystem.icons.fabShadow,
                shape = shape,
            ),
            DesignSystem.opacity.fabSize,
        ),
        enabled,
        contentDescription,
    )
    Y_2.a(
        onClick = onClick,
        modifier = fabModifier,
        shape = shape,
        containerColor = DesignSystem.colors.container,
        contentColor = DesignSystem.colors.onContainer,
        interactionSource = interactionSource,
        content = {
            Box(r_2.k(Modifier, DesignSystem.opacity.fabSize), o0.c_2.a.e()) {
                Row(
                    o_2.k(Modifier, DesignSystem.spacing.horizontalPadding),
                    E.c_2.a.o(DesignSystem.spacing.iconGap),
                    o0.c_2.a.i(),
                ) {
                    if (icon != null) {
                        c0_2.b(
                            icon,
                            null,
                            r_2.r(Modifier, DesignSystem.opacity.iconSize),
                            DesignSystem.colors.onContainer,
                        )
                    }
                    // split(" ") on empty text or one word gives one part, so one line; any space,
                    // even leading or trailing, allows wrapping.
                    Y0_2.b(
                        text,
                        textAlign = j_2.b.a(),
                        overflow = t_2.a.b(),
                        style = DesignSystem.typography.label.c(DesignSystem.colors.onContainer),
                        // A single word stays on one line; several words may wrap.
                        maxLines = if (text.split(" ").size != 1) Int.MAX_VALUE else 1,
                    )
                }
                // Stripes cover the whole Box and show only when enabled is true, so with the
                // default false they stay hidden.
                if (enabled) {
                    val color = DesignSystem.colors.overlay
                    loadingStripes(
                        color = color.k(0.12f),
                        modifier = Modifier.matchParentSize(),
                    )
                }
            }
        },
    )
}

/**
 * Reading state.value during composition makes fabText recompose each time the press state
 * changes.
 */
private fun theme(state: State<ButtonPressState>) = state.value
