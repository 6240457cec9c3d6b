/*
 * Shows a design-system modal bottom sheet whose sizing follows ResizeMode: FullScreen fills the
 * sheet, Hug wraps the content, and any other mode gets a draggable sheet that opens partially and
 * can be expanded or dragged away. DsModal first measures the header, content and bottom bar
 * through MeasureWrapContentHeight. It then hands that height, the screen height and the top
 * offset to ModalContent, which picks the layout for the mode. In the expandable path, an
 * AnchoredDraggableState holds Hidden, PartiallyExpanded and Expanded anchors as offsets from the
 * top of the content, and two effects swap the anchor set as the values change. Reaching Hidden
 * hides the Material sheet through the SheetStateHolder and then calls onDismiss.
 */
package app.bottombar

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import app.design.screen.currentScreenSize
import app.design.utils.imeAwarePadding
import app.design.utils.toDp
import app.design.utils.toPx

/**
 * The header and bottom bar lambdas are built once and shared by the measuring pass and the sheet,
 * so both lay out the same top bar and the same footer or BottomBar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DsModal(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    mode: ResizeMode = ResizeMode.Hug.instance,
    topLabel: String? = null,
    topLabelSubtitle: String? = null,
    topContent: (@Composable () -> Unit)? = null,
    bottomBarConfig: BottomBarConfig? = null,
    closeBehavior: CloseBehaviorWithLabel? = null,
    sheetStateHolder: SheetStateHolder = rememberDsModalState(),
    footer: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.(Boolean) -> Unit
) {
    val density = LocalDensity.current
    val topOffset = DesignSystem.sizes.modalTopOffset

    // Height of the content as measured by MeasureWrapContentHeight
    var contentHeight by remember { mutableStateOf(0.dp) }

    // Screen height and topOffset bound how far the expandable sheet opens when partially
    // expanded.
    val screenHeight = currentScreenSize().height
    val isHug = mode is ResizeMode.Hug

    val header: @Composable () -> Unit = {
        TopBar(false, topLabel, topLabelSubtitle, topContent, closeBehavior)
    }
    // A custom footer replaces BottomBar completely, so bottomBarConfig is ignored whenever footer
    // is non-null.
    val bottomBar: @Composable () -> Unit = {
        if (footer != null) footer() else BottomBar(false, false, bottomBarConfig)
    }

    // Everything inside, including the measuring pass and the sheet content, can read through
    // localDefault whether the mode is Hug.
    CompositionLocalProvider(localDefault provides isHug) {
        // FullScreen never reads contentHeight, so it skips the measuring pass and contentHeight
        // stays 0dp there. The callback writes the measured height into state, which recomposes
        // the sheet with it.
        if (mode !is ResizeMode.FullScreen) {
            MeasureWrapContentHeight(density, { contentHeight = it }, header, bottomBar) { scrollable ->
                content(scrollable)
            }
        }

        // The sheet sits below the status bar plus topOffset and is padded for the keyboard
        // through imeAwarePadding. FullScreen fills the remaining space, while other modes wrap
        // their content. No drag handle is drawn.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = modifier
                .statusBarsPadding()
                .padding(top = topOffset)
                .testTag("BOTTOM_SHEET")
                .imeAwarePadding()
                .then(
                    if (mode is ResizeMode.FullScreen) Modifier.fillMaxSize()
                    else Modifier.wrapContentSize()
                ),
            sheetState = sheetStateHolder.sheetState,
            containerColor = DesignSystem.colors.surface,
            scrimColor = DesignSystem.colors.scrim,
            dragHandle = null,
        ) {
            ModalContent(
                mode,
                contentHeight,
                screenHeight,
                topOffset,
                header,
                bottomBar,
                content,
                sheetStateHolder,
                onDismiss
            )
        }
    }
}

@Composable
private fun ModalContent(
    mode: ResizeMode,
    contentHeight: Dp,
    screenHeight: Dp,
    topOffset: Dp,
    header: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit,
    content: @Composable ColumnScope.(Boolean) -> Unit,
    sheetStateHolder: SheetStateHolder,
    onDismiss: () -> Unit
) {
    // Every branch passes false to content; only the measuring pass in DsModal forwards its own
    // flag.
    when (mode) {
        is ResizeMode.FullScreen -> {
            FullScreenContent(top = header, bottom = bottomBar) { _ ->
                content(false)
            }
        }
        is ResizeMode.Hug -> {
            Box(modifier = Modifier.wrapContentHeight().fillMaxWidth()) {
                HugContent(header, bottomBar) {
                    content(false)
                }
            }
        }
        else -> {
            // Any mode other than FullScreen and Hug lands here and becomes a sheet that is
            // dragged between anchors.
            ExpandableModalContent(
                mode,
                contentHeight,
                screenHeight,
                topOffset,
                header,
                bottomBar,
                content,
                sheetStateHolder,
                onDismiss
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
private fun ExpandableModalContent(
    mode: ResizeMode,
    contentHeight: Dp,
    screenHeight: Dp,
    topOffset: Dp,
    header: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit,
    content: @Composable ColumnScope.(Boolean) -> Unit,
    sheetStateHolder: SheetStateHolder,
    onDismiss: () -> Unit
) {
    // The sheet opens at half the height below topOffset, or the whole content when it is lower.
    // For 600dp of content on a 848dp screen with a 48dp offset, PartiallyExpanded shows 400dp.
    val collapsedHeight = minOf(contentHeight, (screenHeight - topOffset) / 2)
    val contentHeightPx = contentHeight.toPx()
    // Offsets count down from the top of the content, so the visible height is contentHeight minus
    // the offset. With the 600dp example, PartiallyExpanded sits 200dp down, Expanded sits at 0
    // and Hidden sits at the full 600dp. When the content is no taller than the half height,
    // partialOffset is 0 and the partial and expanded anchors coincide.
    val partialOffset = contentHeightPx - collapsedHeight.toPx()
    val decay = rememberSplineBasedDecay<Float>()

    // These anchors are keyed on contentHeightPx, so they follow the measured height. Later anchor
    // sets reach the state only through updateAnchors.
    val anchors = remember(contentHeightPx) {
        DraggableAnchors {
            SheetValue.Hidden at contentHeightPx
            SheetValue.PartiallyExpanded at partialOffset
            SheetValue.Expanded at 0f
        }
    }

    // Used as a fixed positional threshold: a drag must pass this distance from an anchor before
    // release settles on the next one, whatever the gap between anchors.
    val snapThreshold = DesignSystem.sizes.modalSnapThreshold.toPx()

    // The velocity threshold is infinite, so fling speed alone never selects the next anchor; the
    // settle target comes from the positional threshold. The state starts PartiallyExpanded.
    val draggableState = rememberAnchoredDraggableState(
        SheetValue.PartiallyExpanded,
        anchors,
        { _ -> snapThreshold },
        { Float.POSITIVE_INFINITY },
        tween(),
        decay
    )

    LaunchedEffect(anchors) {
        // When the measured height changes, a partially expanded sheet takes the full three-anchor
        // set. An expanded or hidden sheet keeps its reduced set, rebuilt with the new hidden
        // offset.
        if (draggableState.currentValue == SheetValue.PartiallyExpanded) draggableState.updateAnchors(anchors)
        else restoreAnchors(draggableState, contentHeightPx)
    }

    // React to the value the sheet is moving to: dismiss, expand or keep the anchors in sync
    LaunchedEffect(draggableState.targetValue) {
        when (draggableState.targetValue) {
            SheetValue.Hidden -> {
                // Anchors are narrowed to Hidden before the Material sheet is hidden and onDismiss
                // runs, so the order is settle, hide, then notify.
                settleHidden(draggableState, contentHeightPx)
                sheetStateHolder.hide()
                onDismiss()
            }
            SheetValue.Expanded -> expandFully(draggableState, contentHeightPx)
            SheetValue.PartiallyExpanded -> restoreAnchors(draggableState, contentHeightPx)
        }
    }

    // This is false only when collapsedHeight is zero, for example before the first measurement
    // while contentHeight is still 0dp. In that case the box just takes contentHeight, with no
    // dragging.
    val isDraggable = contentHeightPx > partialOffset
    val sheetModifier = if (isDraggable) {
        val nestedScrollConnection = remember { DraggableNestedScrollConnection(draggableState) }
        // The box height follows the drag offset: at an offset of 200dp for 600dp of content it is
        // 400dp tall, and it reaches 0 at the Hidden anchor. The nested scroll connection lets
        // scrolling inside the content feed the same drag state.
        Modifier
            .anchoredDraggable(draggableState, Orientation.Vertical)
            .height(contentHeight - draggableState.requireOffset().toDp())
            .nestedScroll(nestedScrollConnection)
    } else {
        Modifier.height(contentHeight)
    }

    Box(modifier = Modifier.fillMaxWidth().then(sheetModifier)) {
        HugContent(header, bottomBar) {
            content(false)
        }
    }
}

// Animates to the expanded state and drops the partially expanded anchor
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
private suspend fun expandFully(state: AnchoredDraggableState<SheetValue>, hiddenOffset: Float) {
    // A sheet that is already hidden is not expanded; it only keeps its hidden anchor.
    if (state.currentValue == SheetValue.Hidden) {
        state.updateAnchors(
            DraggableAnchors {
                SheetValue.Hidden at hiddenOffset
            }
        )
        return
    }
    state.animateTo(SheetValue.Expanded)
    // After the animation, the partial anchor is removed and Expanded is set as the current value,
    // so later drags move only between Expanded and Hidden.
    state.updateAnchors(
        DraggableAnchors {
            SheetValue.Expanded at 0f
            SheetValue.Hidden at hiddenOffset
        },
        SheetValue.Expanded
    )
}

// Settles the drag and leaves only the hidden anchor
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
private suspend fun settleHidden(state: AnchoredDraggableState<SheetValue>, hiddenOffset: Float) {
    // Settling with zero velocity finishes any drag in progress before the anchors are replaced.
    state.settle(0f)
    state.updateAnchors(
        DraggableAnchors {
            SheetValue.Hidden at hiddenOffset
        }
    )
}

/**
 * Rebuilds the reduced anchor set for the current value with the given hidden offset. A partially
 * expanded sheet keeps its anchors as they are.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
private fun restoreAnchors(state: AnchoredDraggableState<SheetValue>, hiddenOffset: Float) {
    when (state.currentValue) {
        SheetValue.Hidden -> state.updateAnchors(
            DraggableAnchors {
                SheetValue.Hidden at hiddenOffset
            }
        )
        SheetValue.Expanded -> state.updateAnchors(
            DraggableAnchors {
                SheetValue.Expanded at 0f
                SheetValue.Hidden at hiddenOffset
            }
        )
        SheetValue.PartiallyExpanded -> Unit
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun <T : Any> rememberAnchoredDraggableState(
    initialValue: T,
    anchors: DraggableAnchors<T>,
    positionalThreshold: (Float) -> Float,
    velocityThreshold: () -> Float,
    snapAnimationSpec: AnimationSpec<Float>,
    decayAnimationSpec: DecayAnimationSpec<Float>,
    confirmValueChange: (T) -> Boolean = { true },
): AnchoredDraggableState<T> {
    // Only currentValue is saved. On restore, the state is rebuilt with the anchors and thresholds
    // of the composition doing the restore, and anchors passed in later reach it only through
    // updateAnchors.
    val saver = Saver<AnchoredDraggableState<T>, T>(
        save = { it.currentValue },
        restore = {
            AnchoredDraggableState(
                it,
                anchors,
                positionalThreshold,
                velocityThreshold,
                snapAnimationSpec,
                decayAnimationSpec,
                confirmValueChange
            )
        }
    )
    return rememberSaveable(saver = saver) {
        AnchoredDraggableState(
            initialValue,
            anchors,
            positionalThreshold,
            velocityThreshold,
            snapAnimationSpec,
            decayAnimationSpec,
            confirmValueChange
        )
    }
}
