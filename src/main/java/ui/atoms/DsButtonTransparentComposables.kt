/*
 * Draws a button whose colors come from a style variant and whose padding and corner radius come
 * from a size step. buttonTransparent turns a String title into an AnnotatedString for
 * buttonWithText, which wraps Painter icons and forwards to buttonContent. buttonContent works out
 * the visual state, colors and modifiers, draws transparentButtonContent in a Box and lays
 * loadingStripes over it while loading. One interaction source drives both the press animation and
 * the click handling.
 */
package ui.atoms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import app.design.compose.DesignSystem
import design.utils.animateButtonPressAsState
import design.utils.semanticsLabel

/**
 * Each non-null Painter icon is wrapped with StatusVisual::PainterVisual and a null icon stays
 * null, so buttonContent only receives StatusVisual values; all other arguments pass through
 * unchanged.
 */
@Composable
public fun buttonWithText(
    title: AnnotatedString,
    onClick: () -> Unit,
    variant: ButtonStyle,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Md,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    text: String? = null,
    loading: Boolean = false,
    label: String? = null,
    fullWidth: Boolean = false,
) {
    buttonContent(
        title = title,
        onClick = onClick,
        variant = variant,
        modifier = modifier,
        enabled = enabled,
        size = size,
        leadingIcon = leadingIcon?.let(StatusVisual::PainterVisual),
        trailingIcon = trailingIcon?.let(StatusVisual::PainterVisual),
        text = text,
        loading = loading,
        label = label,
        fullWidth = fullWidth,
    )
}

@Composable
public fun buttonContent(
    title: AnnotatedString,
    onClick: () -> Unit,
    variant: ButtonStyle,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Md,
    leadingIcon: StatusVisual? = null,
    trailingIcon: StatusVisual? = null,
    text: String? = null,
    loading: Boolean = false,
    label: String? = null,
    fullWidth: Boolean = false,
) {
    val design = DesignSystem
    val fontColor = design.colors.text
    // Remembered so it survives recomposition; the same source is given to
    // animateButtonPressAsState and to clickable below, which is how presses reach the animation.
    val interactionSource = remember { MutableInteractionSource() }
    val buttonPressState = animateButtonPressAsState(interactionSource)
    val isPressed = buttonPressState.value.isPressed
    // Recomputed only when isPressed or enabled changes. Disabled is checked first, so a disabled
    // button that reports a press still renders as Disabled.
    val visualState = remember(isPressed, enabled) {
        when {
            !enabled -> ButtonState.Disabled
            isPressed -> ButtonState.Pressed
            else -> ButtonState.Default
        }
    }
    // The first color is the translucent stripe color shown while loading.
    val (stroke, container, borderColor, contentColor) = when (variant) {
        // Each branch returns four colors that the destructuring above unpacks by position; in
        // every variant the stroke is primary at 12% alpha and the container, border and content
        // colors are one variant color.
        ButtonStyle.Brand -> {
            val stroke = design.colors.primary.copy(alpha = 0.12f)
            arrayOf(
                stroke,
                design.brandColors.main,
                design.brandColors.main,
                design.brandColors.main,
            )
        }

        ButtonStyle.Neutral -> {
            val stroke = design.colors.primary.copy(alpha = 0.12f)
            arrayOf(
                stroke,
                design.colors.neutral,
                design.colors.neutral,
                design.colors.neutral,
            )
        }

        ButtonStyle.Contrast -> {
            val stroke = design.colors.primary.copy(alpha = 0.12f)
            arrayOf(
                stroke,
                design.colors.primary,
                design.colors.primary,
                design.colors.primary,
            )
        }

        ButtonStyle.StaticLight -> {
            val stroke = design.colors.primary.copy(alpha = 0.12f)
            arrayOf(
                stroke,
                design.colors.staticLight,
                design.colors.staticLight,
                design.colors.staticLight,
            )
        }

        ButtonStyle.Danger -> {
            val stroke = design.colors.primary.copy(alpha = 0.12f)
            arrayOf(
                stroke,
                design.colors.danger,
                design.colors.danger,
                design.colors.danger,
            )
        }

        ButtonStyle.Success -> {
            val stroke = design.colors.primary.copy(alpha = 0.12f)
            arrayOf(
                stroke,
                design.colors.success,
                design.colors.success,
                design.colors.success,
            )
        }

        ButtonStyle.Warning -> {
            val stroke = design.colors.primary.copy(alpha = 0.12f)
            arrayOf(
                stroke,
                design.colors.warning,
                design.colors.warning,
                design.colors.warning,
            )
        }

        ButtonStyle.Info -> {
            val stroke = design.colors.primary.copy(alpha = 0.12f)
            arrayOf(
                stroke,
                design.colors.info,
                design.colors.info,
                design.colors.info,
            )
        }
    }

    // Sm, Md and Lg pick the small, medium and large design value used as horizontal padding.
    val horizontalPadding = when (size) {
        ButtonSize.Lg -> design.opacity.large()
        ButtonSize.Md -> design.opacity.medium()
        ButtonSize.Sm -> design.opacity.small()
    }

    // Scale comes first, so the press animation shrinks the padding too; padding comes before clip
    // and clickable, so the padded strips lie outside the rounded, clickable area.
    val sizedModifier = modifier
        .scale(buttonPressState.value.scale)
        .padding(horizontal = horizontalPadding)

    val borderRadius = when (size) {
        ButtonSize.Lg -> design.borders.large()
        ButtonSize.Md -> design.borders.medium()
        ButtonSize.Sm -> design.borders.small()
    }

    // With indication null no ripple is drawn, leaving the scale as the only press feedback.
    // Clicks are refused while disabled or loading, but loading does not change visualState, so a
    // loading button is drawn in its enabled state while ignoring clicks.
    val finalModifier = sizedModifier
        .clip(RoundedCornerShape(borderRadius))
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = !(visualState == ButtonState.Disabled || loading),
            role = Role.Button,
            onClick = onClick,
        )
        .let {
            it.semanticsLabel(loading, label)
        }

    Box(
        modifier = finalModifier,
    ) {
        // Gets the derived state instead of the raw enabled flag, the fixed text color as
        // fontColor, and the variant colors as container, border and content.
        transparentButtonContent(
            title = title,
            state = visualState,
            size = size,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            text = text,
            fontColor = fontColor,
            container = container,
            border = borderColor,
            content = contentColor,
            fullWidth = fullWidth,
        )

        // Drawn after the content, so the stripes paint over it; matchParentSize sizes them to the
        // Box measured from the content without adding to that size.
        if (loading) {
            loadingStripes(
                color = stroke,
                modifier = Modifier.matchParentSize(),
            )
        }
    }
}

/**
 * Takes a plain String title, which becomes an AnnotatedString without styles; every other
 * argument goes unchanged to buttonWithText.
 */
@Composable
public fun buttonTransparent(
    title: String,
    onClick: () -> Unit,
    variant: ButtonStyle,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Md,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    text: String? = null,
    loading: Boolean = false,
    label: String? = null,
    fullWidth: Boolean = false,
) {
    buttonWithText(
        title = AnnotatedString(title),
        onClick = onClick,
        variant = variant,
        modifier = modifier,
        enabled = enabled,
        size = size,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        text = text,
        loading = loading,
        label = label,
        fullWidth = fullWidth,
    )
}
