/*
 * Builds a design-system button from composables that hand off to one another: `button` calls
 * `textButton`, `painterButton` calls `iconButton`, and all of them end in `styledButton`.
 * `styledButton` works out a Disabled, Pressed or Default state from `enabled` and the press
 * interaction. It picks container, label and icon colors from the `ButtonStyle` variant and sizes
 * from the `ButtonSize`, then builds the clickable, scaled and clipped container. Inside it,
 * `buttonContent` lays out the icons and text, and while loading, `loadingStripes` draws animated
 * slanted stripes over the content through `drawStripes`.
 */
package ui.atoms

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import design.utils.animateButtonPressAsState
import design.utils.semanticsLabel
import design.utils.DensityUtils
import design.utils.getLoadingOffsetState

/**
 * Lays out, in one Row, an optional leading icon, a centred column holding the title and optional
 * subtitle, and an optional trailing icon. Only `StatusVisual.PainterVisual` icons are drawn; null
 * or any other kind draws nothing. In the Disabled state `disabledColor` replaces every text and
 * icon tint. Pressed uses the same tints as Default, because the caller changes only the container
 * background.
 */
@Composable
fun buttonContent(
    title: AnnotatedString,
    state: ButtonState,
    size: ButtonSize,
    leadingIcon: StatusVisual?,
    trailingIcon: StatusVisual?,
    subtitle: String?,
    disabledColor: Color,
    textColor: Color,
    subtitleColor: Color,
    iconColor: Color,
    iconPadding: Boolean = true,
) {
    // The same value serves as the vertical padding and as the gap between the Row's children. Lg
    // and Md share `largeSpacing`.
    val contentPadding =
        remember(size) {
            when (size) {
                ButtonSize.Lg -> DesignSystem.sizes.largeSpacing
                ButtonSize.Md -> DesignSystem.sizes.largeSpacing
                ButtonSize.Sm -> DesignSystem.sizes.smallSpacing
            }
        }
    val iconSize =
        remember(size) {
            when (size) {
                ButtonSize.Lg -> DesignSystem.sizes.largeIcon
                ButtonSize.Md -> DesignSystem.sizes.mediumIcon
                ButtonSize.Sm -> DesignSystem.sizes.mediumIcon
            }
        }
    // When `iconPadding` is false, the Row gets no horizontal padding and its content runs to the
    // container edges.
    val horizontalPadding =
        if (iconPadding) {
            when (size) {
                ButtonSize.Lg -> DesignSystem.opacity.paddingLarge
                ButtonSize.Md -> DesignSystem.opacity.paddingMedium
                ButtonSize.Sm -> DesignSystem.opacity.paddingSmall
            }
        } else {
            0.dp
        }
    // Md and Sm share `labelMedium`. The subtitle below always uses `typography.subtitle`,
    // whatever the size.
    val textStyle =
        when (size) {
            ButtonSize.Lg -> DesignSystem.typography.labelLarge
            ButtonSize.Md -> DesignSystem.typography.labelMedium
            ButtonSize.Sm -> DesignSystem.typography.labelMedium
        }

    Row(
        modifier =
            Modifier
                .padding(
                    horizontal = horizontalPadding,
                    vertical = contentPadding,
                ),
        horizontalArrangement = Arrangement.spacedBy(contentPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (leadingIcon is StatusVisual.PainterVisual) {
            Icon(
                painter = leadingIcon.painter,
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = if (state == ButtonState.Disabled) disabledColor else iconColor,
            )
        }

        // Supplies `maxWidth`, the room left for the text after the Row places the icons. With
        // `propagateMinConstraints = false`, the column is not stretched to the box's minimum
        // size.
        BoxWithConstraints(
            propagateMinConstraints = false,
        ) {
            // Caps both text lines at the available width minus one `contentPadding` gap, and
            // minus `iconSize` when `trailingIcon` is non-null. Any non-null kind reserves that
            // width. Example: maxWidth 200dp, padding 16dp, icon 24dp gives 160dp, or 184dp with
            // no trailing icon.
            val maxMaximum =
                remember(maxWidth, contentPadding, trailingIcon, iconSize) {
                    maxWidth - contentPadding - (if (trailingIcon == null) 0.dp else iconSize)
                }

            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = title,
                    modifier = Modifier.widthIn(max = maxMaximum),
                    color = if (state == ButtonState.Disabled) disabledColor else textColor,
                    textAlign = TextAlign.Center,
                    style = textStyle,
                )

                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        modifier = Modifier.widthIn(max = maxMaximum),
                        color = if (state == ButtonState.Disabled) disabledColor else subtitleColor,
                        textAlign = TextAlign.Center,
                        style = DesignSystem.typography.subtitle,
                    )
                }
            }
        }

        if (trailingIcon is StatusVisual.PainterVisual) {
            Icon(
                painter = trailingIcon.painter,
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = if (state == ButtonState.Disabled) disabledColor else iconColor,
            )
        }
    }
}

/**
 * Fills its modifier's area with diagonal stripes whose horizontal offset is animated.
 * `stripeSpacing` is two stripe widths in pixels, the same period `drawStripes` uses, so the
 * animated offset and the stripe layout share one unit and period.
 */
@Composable
fun loadingStripes(
    color: Color,
    modifier: Modifier = Modifier,
) {
    val stripeWidth = remember { DesignSystem.opacity.stripeWidth }
    val stripeSpacing = DensityUtils.toPx(stripeWidth + stripeWidth)
    val animatedOffset =
        getLoadingOffsetState(
            duration = 500,
            stripeSpacing = stripeSpacing,
        )
    // One Path is remembered and reused for every stripe on every frame. `drawStripes` resets it
    // after each draw.
    val path = remember { Path() }

    // The offset `State` is passed in unread and read only inside the draw lambda. Changes to the
    // offset therefore trigger a redraw of the Canvas without recomposing this function.
    Canvas(modifier = modifier) {
        drawStripes(stripeWidth, path, color, animatedOffset)
    }
}

/**
 * Draws each stripe as a parallelogram. The bottom edge runs from `startX` to `startX + stripe` at
 * the canvas bottom, and the top edge is the same span shifted right by `height`, which gives a
 * 45-degree slant in pixels.
 */
private fun DrawScope.drawStripes(
    stripeWidth: Dp,
    path: Path,
    color: Color,
    animatedOffset: State<Float>,
) {
    val width = size.width
    val height = size.height
    val stripe = stripeWidth.toPx()
    val spacing = stripe + stripe
    // Period = two stripe widths, so gaps are as wide as stripes. Example: width 100px, stripe 4px
    // gives 100 / 8 = 12, plus 2 = 14. The loop then ends at 13. The
    // trailing two cover the right edge and the slant.
    val numStripes = (width / spacing).toInt() + 2
    // A stripe's top edge sits `height` pixels right of its bottom, so stripes starting left of
    // zero can still reach the visible area. Example: height 48px, stripe 4px gives spacing 8, 48
    // / 8 = 6, plus 2 = 8, so the first startX is -64 plus the offset, and its top-right corner
    // reaches -64 + 4 + 48 = -12.
    val leadingStripes = (height / spacing).toInt() + 2

    // Stripes before the start, enough to span the slant plus two, keep the left edge covered
    // while the offset animates.
    for (i in -leadingStripes until numStripes) {
        // Example: i = 3, spacing 8px, offset 2.5px gives startX 26.5px.
        val startX = (i * spacing + animatedOffset.value)

        path.apply {
            // The points go bottom-left, bottom-right, top-right, top-left, and `close()` joins
            // the last point back to the first.
            moveTo(startX, height)
            lineTo(startX + stripe, height)
            lineTo(startX + stripe + height, 0f)
            lineTo(startX + height, 0f)
            close()
        }
        drawPath(path, color)
        // Without the reset, each stripe would be added to the previous ones, and every later
        // `drawPath` would draw all earlier stripes again.
        path.reset()
    }
}

/**
 * Wraps each non-null Painter in `StatusVisual.PainterVisual`; a null painter stays null and shows
 * no icon. Everything else passes straight through to `styledButton`.
 */
@Composable
fun iconButton(
    title: AnnotatedString,
    onClick: () -> Unit,
    variant: ButtonStyle,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Md,
    leadingPainter: Painter? = null,
    trailingPainter: Painter? = null,
    subtitle: String? = null,
    loading: Boolean = false,
    contentDescription: String? = null,
    enabled: Boolean = true,
) {
    styledButton(
        title = title,
        onClick = onClick,
        variant = variant,
        modifier = modifier,
        size = size,
        leadingIcon = leadingPainter?.let { StatusVisual.PainterVisual(it) },
        trailingIcon = trailingPainter?.let { StatusVisual.PainterVisual(it) },
        subtitle = subtitle,
        loading = loading,
        contentDescription = contentDescription,
        enabled = enabled,
    )
}

/**
 * Sets up the press interaction, the state, the per-variant colors and the per-size height and
 * radius. It then builds the container modifier and places `buttonContent`, with stripes on top
 * when `loading` is true.
 */
@Composable
fun styledButton(
    title: AnnotatedString,
    onClick: () -> Unit,
    variant: ButtonStyle,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Md,
    leadingIcon: StatusVisual? = null,
    trailingIcon: StatusVisual? = null,
    subtitle: String? = null,
    loading: Boolean = false,
    contentDescription: String? = null,
    enabled: Boolean = true,
) {
    val designSystem = DesignSystem
    val colorsTokens = designSystem.color
    val disabledBackground = colorsTokens.disabledBackground
    val disabledColor = colorsTokens.disabledContent
    // The same interaction source must reach both `animateButtonPressAsState` and `clickable`.
    // Otherwise the press scale and the Pressed state would not follow real touches.
    val interactionSourceValue = remember { MutableInteractionSource() }
    val pressUtilsScale = animateButtonPressAsState(interactionSourceValue)
    val isPressed = pressUtilsScale.value.isPressed

    // Disabled takes precedence over Pressed. `loading` does not change the state: a loading
    // button keeps its Default colors, and only the click handler below is turned off.
    val buttonState =
        remember(enabled, isPressed) {
            if (!enabled) {
                ButtonState.Disabled
            } else if (isPressed) {
                ButtonState.Pressed
            } else {
                ButtonState.Default
            }
        }

    val defaultColor: Color
    val pressedColor: Color
    val containerBackgroundLoading: Color
    val labelColor: Color
    val labelSubtitleColor: Color
    val iconColor: Color

    // Each branch assigns all six `val`s exactly once. Adding a `ButtonStyle` value means adding a
    // branch, or those values are not definitely assigned and the code won't compile.
    when (variant) {
        ButtonStyle.Brand -> {
            val green = designSystem.brandColor
            defaultColor = green.background
            pressedColor = green.pressed
            containerBackgroundLoading = colorsTokens.loadingBase
            labelColor = green.content
            labelSubtitleColor = green.content
            iconColor = green.content
        }

        ButtonStyle.Neutral -> {
            defaultColor = colorsTokens.neutralBackground
            pressedColor = colorsTokens.neutralPressed
            containerBackgroundLoading = colorsTokens.neutralContent
            labelColor = colorsTokens.neutralContent
            labelSubtitleColor = colorsTokens.neutralContent
            iconColor = colorsTokens.neutralContent
        }

        ButtonStyle.Contrast -> {
            defaultColor = colorsTokens.contrastBackground
            pressedColor = colorsTokens.contrastPressed
            containerBackgroundLoading = colorsTokens.contrastContent
            labelColor = colorsTokens.contrastContent
            labelSubtitleColor = colorsTokens.contrastContent
            iconColor = colorsTokens.contrastContent
        }

        ButtonStyle.StaticLight -> {
            defaultColor = colorsTokens.staticLightBackground
            pressedColor = colorsTokens.staticLightBackground
            containerBackgroundLoading = colorsTokens.loadingBase
            labelColor = colorsTokens.loadingBase
            labelSubtitleColor = colorsTokens.loadingBase
            iconColor = colorsTokens.loadingBase
        }

        ButtonStyle.Danger -> {
            defaultColor = colorsTokens.dangerBackground
            pressedColor = colorsTokens.dangerPressed
            containerBackgroundLoading = colorsTokens.loadingBase
            labelColor = colorsTokens.alertContent
            labelSubtitleColor = colorsTokens.alertContent
            iconColor = colorsTokens.alertContent
        }

        ButtonStyle.Success -> {
            defaultColor = colorsTokens.successBackground
            pressedColor = colorsTokens.successPressed
            containerBackgroundLoading = colorsTokens.loadingBase
            labelColor = colorsTokens.alertContent
            labelSubtitleColor = colorsTokens.alertContent
            iconColor = colorsTokens.alertContent
        }

        ButtonStyle.Warning -> {
            defaultColor = colorsTokens.warningBackground
            pressedColor = colorsTokens.warningPressed
            containerBackgroundLoading = colorsTokens.loadingBase
            labelColor = colorsTokens.alertContent
            labelSubtitleColor = colorsTokens.alertContent
            iconColor = colorsTokens.alertContent
        }

        ButtonStyle.Info -> {
            val cyan = designSystem.brandColor
            defaultColor = colorsTokens.infoBackground
            pressedColor = colorsTokens.infoPressed
            containerBackgroundLoading = colorsTokens.loadingBase
            labelColor = cyan.content
            labelSubtitleColor = cyan.content
            iconColor = cyan.content
        }
    }

    // In the Disabled state `disabledBackground` replaces the variant color for every variant.
    val colorContainer =
        when (buttonState) {
            ButtonState.Disabled -> disabledBackground
            ButtonState.Pressed -> pressedColor
            ButtonState.Default -> defaultColor
        }
    val minHeight =
        when (size) {
            ButtonSize.Lg -> designSystem.opacity.heightLarge
            ButtonSize.Md -> designSystem.opacity.heightMedium
            ButtonSize.Sm -> designSystem.opacity.heightSmall
        }
    val radius =
        when (size) {
            ButtonSize.Lg -> designSystem.borders.radiusLarge
            ButtonSize.Md -> designSystem.borders.radiusMedium
            ButtonSize.Sm -> designSystem.borders.radiusSmall
        }
    // Scale is applied first, so the whole clipped background shrinks on press. `clip` comes
    // before `background`, so the fill follows the rounded corners.
    val stateModifier =
        Modifier
            .scale(pressUtilsScale.value.scale)
            .heightIn(min = minHeight)
            .clip(RoundedCornerShape(radius))
            .background(colorContainer)
    // The caller's modifier is applied first, so its size or padding wraps the state styling and
    // the click area.
    val localModifier =
        modifier
            .then(stateModifier)
            .clickable(
                interactionSource = interactionSourceValue,
                indication = null,
                enabled = enabled && !loading,
                role = Role.Button,
                onClick = onClick,
            )

    // Every button gets the same test tag, so a test must narrow further to tell two buttons
    // apart.
    val testedModifier = localModifier.semanticsLabel(loading, contentDescription).testTag("BUTTON")

    Box(
        modifier = testedModifier,
        contentAlignment = Alignment.Center,
    ) {
        // `iconPadding` is left at its default here, so content is always inset by the size's
        // horizontal padding.
        buttonContent(
            title = title,
            state = buttonState,
            size = size,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            subtitle = subtitle,
            disabledColor = disabledColor,
            textColor = labelColor,
            subtitleColor = labelSubtitleColor,
            iconColor = iconColor,
        )

        // The stripes come after the content, so they draw on top of it. `matchParentSize` sizes
        // them to the Box without changing how the Box is measured. The variant's loading color is
        // applied at 12% alpha.
        if (loading) {
            val stripesColor = containerBackgroundLoading.copy(alpha = 0.12f)
            val motion = designSystem.motion
            loadingStripes(
                color = stripesColor,
                modifier = Modifier.matchParentSize(),
            )
        }
    }
}

/**
 * Wraps the plain title in an `AnnotatedString` and forwards everything to `iconButton`, which
 * turns the painters into icons.
 */
@Composable
fun painterButton(
    title: String,
    onClick: () -> Unit,
    variant: ButtonStyle,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Md,
    leadingPainter: Painter? = null,
    trailingPainter: Painter? = null,
    subtitle: String? = null,
    loading: Boolean = false,
    contentDescription: String? = null,
    enabled: Boolean = true,
) {
    iconButton(
        title = AnnotatedString(title),
        onClick = onClick,
        variant = variant,
        modifier = modifier,
        size = size,
        leadingPainter = leadingPainter,
        trailingPainter = trailingPainter,
        subtitle = subtitle,
        loading = loading,
        contentDescription = contentDescription,
        enabled = enabled,
    )
}

/**
 * Wraps the plain title in an `AnnotatedString` and passes any `StatusVisual` icons straight to
 * `styledButton`.
 */
@Composable
fun textButton(
    title: String,
    onClick: () -> Unit,
    variant: ButtonStyle,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Md,
    leadingIcon: StatusVisual? = null,
    trailingIcon: StatusVisual? = null,
    subtitle: String? = null,
    loading: Boolean = false,
    contentDescription: String? = null,
    enabled: Boolean = true,
) {
    styledButton(
        title = AnnotatedString(title),
        onClick = onClick,
        variant = variant,
        modifier = modifier,
        size = size,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        subtitle = subtitle,
        loading = loading,
        contentDescription = contentDescription,
        enabled = enabled,
    )
}

/**
 * A text-only button: it calls `textButton` with both icons set to null, so `buttonContent`
 * reserves no width for a trailing icon.
 */
@Composable
fun button(
    title: String,
    onClick: () -> Unit,
    variant: ButtonStyle,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Md,
    subtitle: String? = null,
    loading: Boolean = false,
    contentDescription: String? = null,
    enabled: Boolean = true,
) {
    textButton(
        title = title,
        onClick = onClick,
        variant = variant,
        modifier = modifier,
        size = size,
        leadingIcon = null,
        trailingIcon = null,
        subtitle = subtitle,
        loading = loading,
        contentDescription = contentDescription,
        enabled = enabled,
    )
}
