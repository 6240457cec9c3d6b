/*
 * Renders one or two action buttons under an optional divider, either side by side or stacked.
 * ActionButton unpacks each config into an iconButton call. Vertical padding comes from
 * localSpacing, which falls back to DesignSystem.sizes.base unless a provider higher up supplies
 * another value. In a row both buttons share the width equally and the second button sits first;
 * in a column the first button is on top and both fill the width.
 */
package ui.atoms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.design.compose.DesignSystem

/**
 * A provider above an action bar can replace this default vertical padding for every bar beneath
 * it.
 */
internal val localSpacing = compositionLocalOf { defaultSpacing() }

@Composable private fun ActionButton(button: ButtonConfig, modifier: Modifier) {
    // Arguments are passed by position, so their order must follow iconButton's parameter list.
    iconButton(
        button.title,
        button.onClick,
        button.variant,
        modifier,
        button.size,
        button.leftIcon,
        button.rightIcon,
        button.description,
        button.loadingIndicator,
        button.loadingContentDescription,
        button.enabled
    )
}

@Composable
fun DsActionBar(
    variant: Axis,
    firstButton: ButtonConfig,
    modifier: Modifier = Modifier,
    secondButton: ButtonConfig? = null,
    showDivider: Boolean = false
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showDivider) DsDivider(false, BorderStyle.NONE)
        when (variant) {
            Axis.Horizontal -> Row(
                Modifier.fillMaxWidth().padding(
                    horizontal = DesignSystem.sizes.spacing,
                    vertical = localSpacing.current
                ),
                horizontalArrangement = Arrangement.spacedBy(DesignSystem.sizes.base),
                verticalAlignment = Alignment.Top
            ) {
                // The second button is placed before the first, so it sits at the start of the
                // row.
                if (secondButton != null) {
                    // Equal weights of 1 split the row: two buttons each get half the width left
                    // after the base gap, and a lone button gets all of it.
                    ActionButton(
                        secondButton,
                        Modifier.weight(1f)
                    )
                }
                ActionButton(
                    firstButton,
                    Modifier.weight(1f)
                )
            }

            Axis.Vertical -> Column(
                Modifier.padding(
                    horizontal = DesignSystem.sizes.spacing,
                    vertical = localSpacing.current
                ),
                verticalArrangement = Arrangement.spacedBy(DesignSystem.sizes.base),
                horizontalAlignment = Alignment.Start
            ) {
                // The stacked order is the reverse of the row: the first button is on top.
                ActionButton(firstButton, Modifier.fillMaxWidth())
                if (secondButton != null) ActionButton(
                    secondButton,
                    Modifier.fillMaxWidth()
                )
            }
        }
    }
}

/**
 * Used only when no provider has set localSpacing.
 */
private fun defaultSpacing(): Dp {
    return DesignSystem.sizes.base
}
