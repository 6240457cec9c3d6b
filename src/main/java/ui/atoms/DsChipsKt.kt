/*
 * Draws a rounded, fixed-height chip from design-system tokens: a Row with an optional leading
 * icon, a one-line ellipsized label and an optional close icon. The flags choose the background,
 * the padding and how the chip responds to clicks. One remembered interaction source carries press
 * state from the chip's toggle click into the background choice, so pressed colours appear only
 * while that click is attached. Tapping the chip reports the flipped selection through
 * onSelectedChange, while the close icon calls onClick separately.
 */
package ui.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import app.icons6.CloseOutlineSm

/**
 * By default this is a Primary, Md, enabled, unselected chip with the default tint provider and no
 * callbacks; without callbacks it only displays and never reacts to taps.
 */
@Composable
fun DsChips(
    label: String,
    modifier: Modifier = Modifier,
    variant: ChipVariant = ChipVariant.Primary,
    size: ChipSize = ChipSize.Md,
    enabled: Boolean = true,
    selected: Boolean = false,
    leadingIcon: Painter? = null,
    tint: ChipTintProvider? = ChipTintProvider.DefaultTint.INSTANCE,
    onClick: (() -> Unit)? = null,
    onSelectedChange: ((Boolean) -> Unit)? = null,
) {
    // The body names the two flags crosswise: its `selected` is whether the chip is enabled, its
    // `enabled` whether it is selected (resolveTint(isEnabled, isSelected) reads them so).
    val (selected, enabled) = enabled to selected
    val spacing = DesignSystem.sizes.xs
    // This is the close-icon size, which is also subtracted from the label width. It is nonzero
    // only under the same three conditions that draw the close icon at the end.
    val padding =
        remember(onClick, selected, enabled) {
            if (onClick != null && selected && enabled) DesignSystem.opacity.iconSm else 0.dp
        }

    // The source is remembered so it survives recomposition. It is shared with clickableModifier,
    // so isPressed reflects presses on the chip body only, not on the close icon.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Without a tint provider the icon gets Color.Unspecified, and Icon then draws the painter
    // untinted.
    val iconTint = tint?.let { Color(it.resolveTint(selected, enabled, currentComposer, 0).toULong()) } ?: Color.Unspecified

    // Use the tint-aware color resolver for text
    val textTint = Color(ChipTintProvider.DefaultTint.INSTANCE.resolveTint(selected, enabled, currentComposer, 0).toULong())

    // A disabled chip always gets fillInactive, whatever its selection or press state. Otherwise
    // selection and press choose the colour. For example, a Primary chip that is enabled,
    // unselected and pressed gets fillPressed.
    val backgroundColor =
        when (variant) {
            ChipVariant.Primary -> {
                when {
                    !selected -> {
                        DesignSystem.color.fillInactive
                    }

                    selected && !enabled && !isPressed -> {
                        DesignSystem.color.primaryFill
                    }

                    selected && !enabled && isPressed -> {
                        DesignSystem.color.fillPressed
                    }

                    selected && enabled && !isPressed -> {
                        DesignSystem.color.fillActive
                    }

                    else -> DesignSystem.color.fillActivePressed
                }
            }

            // This uses the same table as Primary, except that an enabled, unselected, unpressed
            // chip gets secondaryFill.
            ChipVariant.Secondary -> {
                when {
                    !selected -> {
                        DesignSystem.color.fillInactive
                    }

                    selected && !enabled && !isPressed -> {
                        DesignSystem
                            .color
                            .secondaryFill
                    }

                    selected && !enabled && isPressed -> {
                        DesignSystem.color.fillPressed
                    }

                    selected && enabled && !isPressed -> {
                        DesignSystem.color.fillActive
                    }

                    else -> DesignSystem.color.fillActivePressed
                }
            }
        }

    // chip height by size
    val chipOuterPadding =
        remember(size) {
            // This when has no else, so any new ChipSize value must be handled here too.
            when (size) {
                ChipSize.Sm -> {
                    DesignSystem.opacity.heightSm
                }

                ChipSize.Md -> {
                    DesignSystem.opacity.heightMd
                }
            }
        }

    // horizontal padding
    val horizontalPadding =
        remember(size, leadingIcon) {
            // A leading icon lowers the horizontal padding by one step: Sm goes from sizes.sm to
            // sizes.xs, and Md from sizes.md to sizes.sm.
            when {
                leadingIcon == null && size == ChipSize.Sm -> {
                    DesignSystem.sizes.sm
                }

                leadingIcon != null && size == ChipSize.Sm -> {
                    DesignSystem.sizes.xs
                }

                leadingIcon == null && size == ChipSize.Md -> {
                    DesignSystem.sizes.md
                }

                leadingIcon != null && size == ChipSize.Md -> {
                    DesignSystem.sizes.sm
                }

                else -> 0.dp
            }
        }

    // The caller's modifier comes first, so its own sizing or outer padding wraps the coloured
    // shape. The background is drawn before the padding, so the fill also covers the inner
    // padding.
    val chipBaseModifier =
        modifier
            .height(chipOuterPadding)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(DesignSystem.borders.radius),
            )

    // Only an enabled chip with a listener gets a click handler. It has no ripple, so the pressed
    // background colour is the only feedback. The callback receives the negated current selection,
    // so tapping a selected chip reports false.
    val clickableModifier =
        if (selected && onSelectedChange != null) {
            Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onSelectedChange(!enabled) },
            )
        } else {
            Modifier
        }

    // Because clickable comes before padding, the whole padded area responds to taps.
    val finalModifier =
        chipBaseModifier
            .then(clickableModifier)
            .padding(horizontal = horizontalPadding)

    Row(
        modifier = finalModifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Leading icon
        if (leadingIcon != null) {
            Icon(
                leadingIcon,
                contentDescription = null,
                modifier = Modifier.size(DesignSystem.opacity.iconSm),
                tint = iconTint,
            )
        }

        // For example, a maxWidth of 120dp with a 16dp close icon and 4dp spacing leaves the label
        // 100dp. The spacing is subtracted even when padding is 0.dp.
        BoxWithConstraints {
            // keep the label within the width left after the close icon and spacing
            val maxTextWidth = remember(maxWidth, padding, spacing) { maxWidth - padding - spacing }
            Text(
                text = label,
                modifier = Modifier.widthIn(max = maxTextWidth),
                color = textTint,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = DesignSystem.typography.label,
            )
        }

        // close icon
        if (enabled && selected && onClick != null) {
            // The close icon has its own clickable with the default indication. A tap on it goes
            // to onClick, not to the chip's selection toggle.
            Icon(
                DesignSystem.icons.CloseOutlineSm,
                contentDescription = null,
                modifier = Modifier.size(padding).clickable(onClick = onClick),
                tint = DesignSystem.color.iconOnFill,
            )
        }
    }
}
