/*
 * Draws a square icon button that shrinks or grows while pressed, changes color by state and can
 * overlay loading stripes. DsButtonIcon maps a ButtonStyle to default, pressed, content and
 * loading colors and passes them, with the shared disabled colors, to DsButtonContent.
 * DsButtonContent handles layout, drawing and input. One interaction source feeds both the press
 * animation and the clickable modifier, so the visual press state follows the same touches that
 * fire onClick.
 */
package ui.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import app.design.compose.DesignSystem
import design.utils.animateButtonPressAsState
import design.utils.semanticsLabel

@Composable
fun DsButtonContent(
    icon: Painter,
    contentDescription: String?,
    disabledBackground: Color,
    defaultBackground: Color,
    pressedBackground: Color,
    disabledContent: Color,
    content: Color,
    loadingColor: Color,
    onClick: () -> Unit,
    modifier: Modifier,
    loading: Boolean,
    label: String? = null,
    enabled: Boolean,
    size: ButtonSize,
) {
    // Remembered so the same source survives recomposition. The clickable below reports presses
    // into it, and animateButtonPressAsState reads them back; a fresh source on each recomposition
    // would lose the press tracking.
    val interactionSource = remember { MutableInteractionSource() }
    val pressState by animateButtonPressAsState(interactionSource)
    val isPressed = pressState.isPressed

    // Disabled takes priority over pressed. Loading is not a case here: a loading but enabled
    // button keeps the Default or Pressed colors even though its clicks are turned off.
    val buttonState = remember(isPressed, enabled) {
        when {
            !enabled -> ButtonState.Disabled
            isPressed -> ButtonState.Pressed
            else -> ButtonState.Default
        }
    }

    // Sm and Md both use the medium icon size, so only the control size below tells them apart.
    val iconSize = remember(size) {
        when (size) {
            ButtonSize.Lg -> DesignSystem.iconSizes.large
            ButtonSize.Md -> DesignSystem.iconSizes.medium
            ButtonSize.Sm -> DesignSystem.iconSizes.medium
        }
    }
    (modifier.scale(pressState.scale)).let { modifier ->
        modifier
            .size(
                when (size) {
                    // The caller's modifier is first scaled by the animated press scale and then
                    // sized. For example, Sm gives a small control holding a medium icon.
                    ButtonSize.Lg -> DesignSystem.controlSizes.large
                    ButtonSize.Md -> DesignSystem.controlSizes.medium
                    ButtonSize.Sm -> DesignSystem.controlSizes.small
                },
            )
            .clip(
                shape = RoundedCornerShape(
                    DesignSystem.radii.button,
                ),
            )
            .background(
                color = when (buttonState) {
                    // Because the clickable below passes indication as null, this color and the
                    // scale are the only press feedback. Clicks are enabled only when enabled is
                    // true and loading is false.
                    ButtonState.Disabled -> disabledBackground
                    ButtonState.Default -> defaultBackground
                    ButtonState.Pressed -> pressedBackground
                },
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled && !loading,
                role = Role.Button,
                onClick = onClick,
            )
            .semanticsLabel(loading, label)
    }.also { modifier ->
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center,
        ) {
            // The disabled tint applies only in the Disabled state, so a loading icon keeps its
            // normal content color.
            Icon(
                painter = icon,
                contentDescription = contentDescription,
                modifier = Modifier.size(iconSize),
                tint = if (buttonState == ButtonState.Disabled)
                    disabledContent
                else
                    content,
            )

            // Drawn after the Icon, so the stripes sit on top of it and fill the whole Box. The
            // copy call sets loadingColor's alpha to 0.12.
            if (loading)
                loadingStripes(
                    color = loadingColor.copy(.12f),
                    modifier = Modifier.matchParentSize(),
                )
        }
    }
}

/**
 * Public entry point with defaults of Md size, enabled and not loading. It only resolves colors
 * from variant and delegates everything else to DsButtonContent.
 */
@Composable
fun DsButtonIcon(
    icon: Painter,
    onClick: () -> Unit,
    variant: ButtonStyle,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    contentDescription: String? = null,
    label: String? = null,
    size: ButtonSize = ButtonSize.Md,
) {
    // The disabled colors are the same for every variant. Only the four colors below depend on
    // ButtonStyle.
    val ds = DesignSystem
    val disabledBackground = ds.colors.backgroundDisabled
    val disabledContent = ds.colors.contentDisabled

    val defaultBackground = when (variant) {
        ButtonStyle.Brand -> ds.brandColor.primary
        ButtonStyle.Neutral -> ds.colors.neutral
        ButtonStyle.Contrast -> ds.colors.contrast
        ButtonStyle.StaticLight -> ds.colors.staticLight

        ButtonStyle.Danger -> ds.colors.danger
        ButtonStyle.Success -> ds.colors.success
        ButtonStyle.Warning -> ds.colors.warning
        ButtonStyle.Info -> ds.colors.info
    }

    val pressedBackground = when (variant) {
        ButtonStyle.Brand -> ds.brandColor.primaryPressed
        ButtonStyle.Neutral -> ds.colors.neutralPressed
        ButtonStyle.Contrast -> ds.colors.contrastPressed
        // StaticLight uses the same color for default and pressed, so pressing that variant
        // changes only its scale.
        ButtonStyle.StaticLight -> ds.colors.staticLight

        ButtonStyle.Danger -> ds.colors.dangerPressed
        ButtonStyle.Success -> ds.colors.successPressed
        ButtonStyle.Warning -> ds.colors.warningPressed
        ButtonStyle.Info -> ds.colors.infoPressed
    }

    val contentColor = when (variant) {
        ButtonStyle.Brand -> ds.brandColor.onPrimary
        ButtonStyle.Neutral -> ds.colors.onNeutral
        ButtonStyle.Contrast -> ds.colors.onContrast
        ButtonStyle.StaticLight -> ds.colors.onStaticLight

        ButtonStyle.Danger -> ds.colors.onStatus
        ButtonStyle.Success -> ds.colors.onStatus
        ButtonStyle.Warning -> ds.colors.onStatus
        // Info takes the brand's onPrimary, while Danger, Success and Warning share onStatus.
        ButtonStyle.Info -> ds.brandColor.onPrimary
    }

    val loadingColor = when (variant) {
        // Brand and all four status styles draw stripes in onStaticLight, while Neutral and
        // Contrast reuse their own content colors.
        ButtonStyle.Brand -> ds.colors.onStaticLight
        ButtonStyle.Neutral -> ds.colors.onNeutral
        ButtonStyle.Contrast -> ds.colors.onContrast
        ButtonStyle.StaticLight -> ds.colors.onStaticLight
        ButtonStyle.Danger -> ds.colors.onStaticLight
        ButtonStyle.Success -> ds.colors.onStaticLight
        ButtonStyle.Warning -> ds.colors.onStaticLight
        ButtonStyle.Info -> ds.colors.onStaticLight
    }

    DsButtonContent(
        icon = icon,
        contentDescription = contentDescription,
        disabledBackground = disabledBackground,
        defaultBackground = defaultBackground,
        pressedBackground = pressedBackground,
        disabledContent = disabledContent,
        content = contentColor,
        loadingColor = loadingColor,
        onClick = onClick,
        modifier = modifier,
        loading = loading,
        label = label,
        enabled = enabled,
        size = size,
    )
}
