/*
 * Shows a tooltip bubble in a Popup, with a small arrow image aimed at the center of an anchored
 * view. DsTooltip mirrors the caller's DsTooltipState into a transition state, can hide it after a
 * delay, and opens a focusable Popup whose position provider gets a callback that stores an
 * IntOffset in popupOffset. Tooltip animates the bubble in and out. Whenever the bubble is
 * positioned, Tooltip shifts the bubble's bounds by that offset into window space to place the
 * arrow. Content draws the rounded bubble with an optional leading icon, the ellipsized title and
 * an optional close button, and the arrow shape is built once and rotated for
 * TooltipPosition.Bottom.
 */
package ui.atoms

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.roundToIntRect
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import kotlin.math.min
import kotlinx.coroutines.delay
import ui.feature.FeatureState
import ui.feature.currentFeatureState
import app.icons6.CloseCircleSolidSm
import app.design.compose.DesignSystem
import app.design.compose.DsScrim
import app.design.compose.DsStrings

/**
 * Enter timing of 250 ms, used by both the fade and the scale so they finish together; the easing
 * comes from DsScrim.
 */
private fun enterTween() = tween<Float>(durationMillis = 250, easing = DsScrim.INSTANCE.scrimLow)

/**
 * Exit is a shorter 150 ms fade with the other DsScrim easing; nothing is scaled on exit.
 */
private fun exitTween() = tween<Float>(durationMillis = 150, easing = DsScrim.INSTANCE.scrimHigh)

/**
 * Keyed on initialVisible, so changing that argument discards the saved state and creates a new
 * one; otherwise the visibility survives recomposition and configuration changes through
 * DsTooltipState.Saver.
 */
@Composable
fun rememberDsTooltipState(initialVisible: Boolean): DsTooltipState =
    rememberSaveable(initialVisible, saver = DsTooltipState.Saver) { DsTooltipState(initialVisible) }

@Composable
fun DsTooltip(
    title: String,
    position: TooltipPosition,
    anchor: LayoutAnchor,
    modifier: Modifier = Modifier,
    state: DsTooltipState = rememberDsTooltipState(true),
    durationMillis: Long? = null,
    leadingIcon: (@Composable BoxScope.() -> Unit)? = null,
    action: DsTooltipAction? = null,
    onClose: (() -> Unit)? = null,
    onDismissRequest: (() -> Unit)? = null,
    maxLines: Int = Int.MAX_VALUE,
) {
    // Starts at false rather than at state.visible, so a tooltip that is visible from its first
    // composition still plays its enter animation.
    val visibleState = remember { MutableTransitionState(false) }
    // Copied on every recomposition; AnimatedVisibility then animates from currentState toward
    // this target.
    visibleState.targetState = state.visible
    // Nothing is shown once the tooltip is hidden and its exit animation has finished.
    if (!visibleState.currentState && !visibleState.targetState) return

    val density = LocalDensity.current
    // Hairline stroke width in whole pixels, passed to the position provider.
    val hairlinePx = density.run { DesignSystem.strokes.hairlineWidth.roundToPx() }
    // Set by the position provider's callback and read by Tooltip to move popup-local bounds into
    // window coordinates; stays IntOffset.Zero until the callback runs.
    var popupOffset by remember { mutableStateOf(IntOffset.Zero) }

    // Hides the tooltip once `durationMillis` has passed (if set).
    if (durationMillis != null) {
        // Keyed only on durationMillis, so a new duration restarts the countdown; the early return
        // above drops this effect once the tooltip is fully hidden, and it starts again when the
        // tooltip is next shown.
        LaunchedEffect(durationMillis) {
            delay(durationMillis)
            // Only flips the shared state; the exit animation and the early return take it from
            // there.
            state.visible = false
        }
    }

    // focusable lets the popup take focus, and clippingEnabled keeps the popup window clipped to
    // the screen bounds.
    Popup(
        popupPositionProvider = DsTooltipPositionProvider(position, anchor, hairlinePx) { popupOffset = it },
        onDismissRequest = onDismissRequest,
        properties = PopupProperties(
            focusable = true,
            clippingEnabled = true,
        ),
    ) {
        // Runs inside the popup, so layout coordinates here are relative to the popup window,
        // which is why popupOffset is passed along.
        Tooltip(
            visibleState,
            title,
            position,
            anchor,
            popupOffset,
            leadingIcon,
            null,
            onClose,
            onDismissRequest,
            maxLines,
            modifier,
        )
    }
}

/**
 * Draws the animated bubble and its arrow; the arrow's place comes from the bubble's measured
 * bounds, so it is only known after the first positioning pass.
 */
@Composable
private fun Tooltip(
    visibleState: MutableTransitionState<Boolean>,
    title: String,
    position: TooltipPosition,
    anchor: LayoutAnchor,
    popupOffset: IntOffset,
    leadingIcon: (@Composable BoxScope.() -> Unit)?,
    action: DsTooltipAction?,
    onClose: (() -> Unit)?,
    onDismissRequest: (() -> Unit)?,
    maxLines: Int,
    modifier: Modifier = Modifier,
) {
    // On enter the bubble fades and grows from 80% scale; on exit it only fades.
    AnimatedVisibility(
        visibleState = visibleState,
        modifier = modifier,
        enter = fadeIn(enterTween()) + scaleIn(enterTween(), initialScale = 0.8f),
        exit = fadeOut(exitTween()),
    ) {
        val density = LocalDensity.current
        val padding = DesignSystem.spacing.medium
        // Arrow offsets in pixels, relative to the padded area the bubble is drawn in, filled in
        // by onGloballyPositioned.
        var arrowX by remember { mutableIntStateOf(0) }
        var arrowY by remember { mutableIntStateOf(0) }
        val paddingPx = density.run { padding.roundToPx() }
        // Half of the arrow's 16 dp width, so subtracting it centers the arrow on a point instead
        // of starting there.
        val halfArrowWidthPx = density.run { (anchorIcon.defaultWidth / 2).roundToPx() }
        Content(
            title = title,
            maxLines = maxLines,
            modifier = Modifier
                .padding(padding)
                .onGloballyPositioned { coordinates ->
                    val bounds = coordinates.boundsInRoot().roundToIntRect()
                    // Without attached anchor coordinates there is nothing to aim at, and the
                    // arrow keeps its previous offsets.
                    val anchorCoordinates = anchor.coordinates ?: return@onGloballyPositioned
                    if (!anchorCoordinates.isAttached) return@onGloballyPositioned
                    val anchorCenterX = anchorCoordinates.boundsInWindow().roundToIntRect().center.x
                    // Bubble edges moved from popup-local to window space. Example: popupOffset.x
                    // 100, bounds 16 to 216, anchor center 150 and half arrow 8 px give left 116,
                    // right 316 and arrowX 150 - 116 - 8 = 26.
                    val left = popupOffset.x + bounds.left
                    val right = popupOffset.x + bounds.right
                    arrowY = when (position) {
                        // The arrow sits just under the bubble: top padding plus the bubble's
                        // height.
                        TooltipPosition.Top -> paddingPx + bounds.height
                        // The arrow's top edge sits half the padding down, in the space above the
                        // bubble.
                        TooltipPosition.Bottom -> paddingPx / 2
                    }
                    // Centers the arrow under the anchor, but not past the tooltip's right edge.
                    arrowX = min(anchorCenterX, right) - left - halfArrowWidthPx
                },
            leadingIcon = leadingIcon,
            action = null,
            onClose = onClose,
            onDismissRequest = onDismissRequest,
        )
        // Tinted with the bubble's color so it reads as part of the bubble. Its horizontal padding
        // matches Content's, so arrowX counts from the same left edge, and alpha hides it while
        // arrowX is 0.
        Image(
            painter = rememberVectorPainter(anchorIcon),
            contentDescription = null,
            modifier = anchorModifier(
                Modifier
                    .padding(horizontal = padding)
                    .alpha(if (arrowX != 0) 1f else 0f)
                    .absoluteOffset { IntOffset(arrowX, arrowY) },
                position,
            ),
            colorFilter = ColorFilter.tint(DesignSystem.colors.tooltipBackground),
        )
    }
}

/**
 * Lays out the bubble itself in one row: optional leading icon, the title, then an optional close
 * button.
 */
@Composable
private fun Content(
    title: String,
    maxLines: Int,
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable BoxScope.() -> Unit)? = null,
    action: DsTooltipAction? = null,
    onClose: (() -> Unit)? = null,
    onDismissRequest: (() -> Unit)? = null,
) {
    // In the ENABLED mode the close button dismisses the popup, if a dismiss handler is given.
    val closeAction = if (currentFeatureState() == FeatureState.ENABLED && onDismissRequest != null) {
        onDismissRequest
    } else {
        onClose
    }
    // Zero when there is no close button, so the title's width cap below subtracts nothing.
    val closeButtonSize = if (closeAction != null) DesignSystem.spacing.closeButtonSize else 0.dp
    val closeDescription = DsStrings.closeButton()
    // Padding shrinks on a side that holds an icon or button, since those bring their own size;
    // the minimum height and width keep a short title from making a tiny bubble.
    Row(
        modifier = modifier
            .background(DesignSystem.colors.tooltipBackground, RoundedCornerShape(DesignSystem.spacing.medium))
            .heightIn(min = DesignSystem.spacing.minSize)
            .widthIn(min = DesignSystem.spacing.minSize)
            .padding(
                start = if (leadingIcon == null) DesignSystem.spacing.medium else DesignSystem.spacing.small,
                top = DesignSystem.spacing.small,
                end = if (closeAction == null) DesignSystem.spacing.medium else DesignSystem.spacing.small,
                bottom = DesignSystem.spacing.small,
            ),
        horizontalArrangement = if (leadingIcon == null && closeAction == null) {
            Arrangement.Start
        } else {
            // spacedBy adds the gap only between children, so a title alone uses plain Start.
            Arrangement.spacedBy(DesignSystem.spacing.gap)
        },
    ) {
        if (leadingIcon != null) {
            Box(modifier = Modifier.align(Alignment.CenterVertically)) {
                leadingIcon()
            }
        }
        // maxWidth is the room the row leaves for this box; taking off the close button size keeps
        // a long title from pushing the button out, and Text ellipsizes after maxLines.
        BoxWithConstraints(modifier = Modifier.align(Alignment.CenterVertically)) {
            // Leaves room for the close button.
            Column(modifier = Modifier.widthIn(max = maxWidth - closeButtonSize)) {
                Text(
                    text = title,
                    color = DesignSystem.colors.tooltipContent,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines,
                    style = DesignSystem.typography.tooltip,
                )
            }
        }
        if (closeAction != null) {
            // The clickable box carries the button role and description; the icon inside has none,
            // so the control is announced once.
            Box(
                modifier = Modifier
                    .size(closeButtonSize)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        role = Role.Button,
                        onClick = closeAction,
                    )
                    .semantics { contentDescription = closeDescription },
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = rememberVectorPainter(DesignSystem.icons.CloseCircleSolidSm),
                    contentDescription = null,
                    modifier = Modifier.size(DesignSystem.spacing.iconSize),
                    tint = DesignSystem.colors.tooltipContent,
                )
            }
        }
    }
}

// The anchor icon points down; below the anchored view it is turned upside down.
private fun anchorModifier(modifier: Modifier, position: TooltipPosition): Modifier =
    modifier.then(
        when (position) {
            TooltipPosition.Bottom -> Modifier.rotate(180f)
            TooltipPosition.Top -> Modifier
        },
    )

/**
 * Built on first use, then shared by every tooltip.
 */
private val anchorIcon: ImageVector by lazy { buildAnchorIcon() }

/**
 * A 16 by 6 dp shape whose viewport matches its dp size, one unit per dp.
 */
private fun buildAnchorIcon(): ImageVector =
    ImageVector.Builder(
        name = "Orb-a-tooltip-anchor",
        defaultWidth = 16.dp,
        defaultHeight = 6.dp,
        viewportWidth = 16f,
        viewportHeight = 6f,
    ).apply {
        // The black fill is replaced when drawn by the tooltip background tint set on the Image.
        path(
            fill = SolidColor(Color.Black),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero,
        ) {
            // Starts at the tip's left end, curves up to the top-left corner, runs along the top
            // edge to the top-right corner, curves down to the tip's right end and closes: a wide
            // top narrowing to a 2-unit flat tip, so the shape points down.
            moveTo(7f, 6f)
            curveTo(7f, 6f, 5f, 0f, 0f, 0f)
            horizontalLineTo(16f)
            curveTo(11f, 0f, 9f, 6f, 9f, 6f)
            horizontalLineTo(7f)
            close()
        }
    }.build()
