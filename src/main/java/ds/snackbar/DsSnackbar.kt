package ds.snackbar

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.design.compose.DesignSystem
import app.design.compose.DsMotion
import ds.snackbar.DsSnackbarParts.ButtonData
import ds.snackbar.DsSnackbarParts.DsSnackbarScope
import ds.snackbar.DsSnackbarParts.DsSnackbarState
import ds.snackbar.DsSnackbarParts.IconData
import kotlinx.coroutines.delay
import ui.atoms.DsButtonTransparent

private val snackbarSpacing = DesignSystem.sizes.spacing

/**
 * CompositionLocal for providing custom snackbar bounds at the app level.
 * If null, the design system spacing plus the bottom navigation bar inset is used.
 */
val LocalSnackbarBounds = compositionLocalOf<Dp?> { null }

private fun fadeInSpec() = tween<Float>(durationMillis = 250, easing = DsMotion.fadeIn)
private fun fadeOutSpec() = tween<Float>(durationMillis = 250, easing = DsMotion.fadeOut)

/**
 * Remembers a DsSnackbarState for managing snackbar state.
 *
 * @return The remembered DsSnackbarState instance
 */
@Composable
fun rememberDsSnackbarState(): DsSnackbarState {
    return remember { DsSnackbarState() }
}

/**
 * DS Snackbar shown in a popup.
 *
 * @param title String representing the message content.
 * @param modifier Modifier allowing modification of the appearance or behavior of the component.
 * @param icon Icon properties that can be associated to snackbar.
 * @param action Action attached to the snackbar.
 * @param scope Snackbar scope; not used when rendering.
 * @param duration Time in milliseconds after which the snackbar will be hidden.
 * @param state Snackbar controller.
 */
@Composable
fun DsSnackbar(
    title: String,
    modifier: Modifier = Modifier,
    icon: IconData? = null,
    action: ButtonData? = null,
    scope: DsSnackbarScope? = null,
    duration: Long? = null,
    state: DsSnackbarState = remember { DsSnackbarState() }
) {
    val density = LocalDensity.current
    val navigationBars = WindowInsets.navigationBars

    // Use CompositionLocal if provided, otherwise fall back to spacing above the navigation bar
    val snackbarBounds = LocalSnackbarBounds.current
    val xOffset = if (snackbarBounds != null) {
        with(density) { snackbarBounds.toPx() }.toInt()
    } else {
        // Example: 16 dp spacing at density 2 gives 32 px, and a 48 px navigation inset makes 80
        // px.
        val bounds = with(density) { snackbarSpacing.toPx() }.toInt()
        navigationBars.getBottom(density) + bounds
    }

    // Create a stable position provider using the AlignmentOffsetPositionProvider
    val positionProvider = remember(xOffset) {
        AlignmentOffsetPositionProvider(Alignment.TopCenter, xOffset)
    }

    if (duration != null) {
        // Keyed on visibility and duration. Each new show restarts the timer, and hiding early
        // cancels the pending hide.
        LaunchedEffect(state.visibleState.value, duration) {
            if (state.visibleState.value) {
                delay(duration)
                state.hide()
            }
        }
    }

    SnackbarAccessibilityEffect(title, action?.title, state)

    Popup(
        popupPositionProvider = positionProvider,
        properties = PopupProperties(
            focusable = false,
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        FadeAnimation(visible = state.visibleState.value, modifier = modifier) {
            DsSnackbarContent(title, modifier, icon, action, null, state)
        }
    }
}

@Composable
fun DsSnackbarContent(
    title: String,
    modifier: Modifier = Modifier,
    icon: IconData? = null,
    action: ButtonData? = null,
    scope: DsSnackbarScope? = null,
    state: DsSnackbarState = remember { DsSnackbarState() }
) {
    Box(
        modifier = Modifier
            .wrapContentSize()
            .semantics {
                // An assertive live region makes accessibility services announce content changes
                // right away.
                liveRegion = LiveRegionMode.Assertive
            },
        contentAlignment = Alignment.Center
    ) {
        // Swiping up hides the snackbar
        DsSnackbarBase(
            Modifier.pointerInput(Unit) {
                // Any upward drag delta hides the snackbar.
                detectVerticalDragGestures { change, dragAmount ->
                    if (dragAmount < 0f) {
                        state.visibleState.value = false
                    }
                    // Every drag event is consumed, downward ones too, so enclosing handlers do
                    // not receive it.
                    change.consume()
                }
            }
        ) {
            // Icon (if present)
            if (icon != null) {
                Icon(
                    painter = icon.painter,
                    contentDescription = null,
                    modifier = Modifier.size(DesignSystem.iconSizes.regular).testTag("ICON"),
                    tint = icon.tint ?: Color.Gray
                )
            }

            // Text and Button layout
            SnackbarTextLayout(Modifier.weight(1f, fill = false)) {
                Text(
                    text = title,
                    modifier = Modifier.padding(horizontal = DesignSystem.sizes.paddingHorizontal),
                    style = DesignSystem.fonts.body,
                    color = DesignSystem.colors.onSurface
                )
                if (action != null) {
                    DsButtonTransparent(
                        action.title,
                        action.onClick,
                        action.variant,
                        Modifier.padding(horizontal = DesignSystem.sizes.paddingHorizontal)
                    )
                }
            }
        }
    }
}

@Composable
private fun FadeAnimation(visible: Boolean, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // Starts false so nothing is composed until the first time visible is true.
    var fadeVisible by remember { mutableStateOf(false) }
    val fadeInSpec = remember { fadeInSpec() }
    val fadeOutSpec = remember { fadeOutSpec() }

    LaunchedEffect(visible) {
        if (visible) {
            fadeVisible = true
        } else {
            // Keeps the content composed for the 250 ms fade-out so alpha can reach 0 before
            // removal. If visible turns true during the delay, the effect restarts and this delay
            // is cancelled.
            delay(fadeOutSpec.durationMillis.toLong())
            fadeVisible = false
        }
    }

    val alpha by animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = if (visible) fadeInSpec else fadeOutSpec
    )

    if (fadeVisible) {
        Box(
            modifier = modifier.alpha(alpha)
        ) {
            content()
        }
    }
}

/**
 * Lays out the children in a row, vertically centered.
 * A single child gets the incoming constraints; several children whose total width
 * exceeds the available width are each limited to half of it.
 */
@Composable
private fun SnackbarTextLayout(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    SubcomposeLayout(modifier) { constraints ->
        var childConstraints = constraints.copy(minWidth = 0, maxWidth = Int.MAX_VALUE)
        // The content is composed twice under different slot ids because a measurable can be
        // measured only once per layout pass. The probe pass only sums natural widths.
        val probe = subcompose("probe", content)
        val singleChild = probe.size == 1
        var totalWidth = 0
        for (measurable in probe) {
            totalWidth += measurable.measure(childConstraints).width
        }
        if (singleChild) {
            // A lone child has no sibling to share space with, so it keeps the incoming
            // constraints unchanged.
            childConstraints = constraints
        } else if (totalWidth > constraints.maxWidth) {
            childConstraints = constraints.copy(minWidth = 0, maxWidth = constraints.maxWidth / 2)
        }
        // Measures the second copy with the chosen constraints. With maxWidth 600, a 500 px title
        // and a 200 px button total 700, so each child is capped at 300.
        val placeables = subcompose("content", content).map { it.measure(childConstraints) }
        val width = placeables.sumOf { it.width }
        // Empty content yields a 0 by 0 layout.
        val height = placeables.maxOfOrNull { it.height } ?: 0
        layout(width, height) {
            var x = 0
            for (placeable in placeables) {
                // Centres each child vertically. A 20 px child in a 48 px row is placed at y = 14.
                placeable.placeRelative(x, (height - placeable.height) / 2)
                x += placeable.width
            }
        }
    }
}
