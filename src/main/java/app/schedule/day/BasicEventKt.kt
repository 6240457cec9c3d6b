/*
 * Renders one calendar item in a day grid as a tappable, draggable and resizable card with a
 * styled background, screen-reader semantics, and overlays for loading and sync errors. drawEvent
 * wraps drawBasicEvent and supplies a content lambda that picks a task, small or large inner
 * layout. Resizing runs through shared state: a gesture or accessibility action writes the item's
 * id into LocalResizingEventId, and drawBasicEvent compares that id to decide whether to show two
 * drag handles. The handles change offsets in an EventResizingState and report both offsets
 * through onResized when a drag ends. While a handle is held near a viewport edge, two looping
 * effects scroll the ScrollState.
 */
package app.schedule.day

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.draganddrop.DragAndDropSourceScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.onLongClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.layout.defaults.DiagonalStripesBackground as StripedBackground
import app.design.compose.DesignSystem
import androidx.compose.foundation.draganddrop.dragAndDropSource
import app.webview.plainTextTransfer
import app.ui.getTextColor
import app.icons.IconGroup
import app.icons6.WarningAltOutlineSm
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.material3.LocalContentColor
import app.ui.toEventColor
import app.ui.toMarkColor
import calendar.event.EventId
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.calendar.grid.LocalDayLayoutRegistry as LocalDragState
import app.calendar.ui2.CalendarItem
import app.calendar.resources.localizedString
import app.calendar.strings.StringKey
import kotlinx.datetime.TimeZone
import design.utils.dpToPx
import design.utils.pxToDp

/** Holds the id of the event that is currently being resized, if any. */
val LocalResizingEventId = staticCompositionLocalOf { mutableStateOf<EventId?>(null) }

/**
 * Builds the card for one item: it works out the resize state, gesture and semantics modifiers and
 * the background for eventUi.style, then draws the content. Handles are added only while this item
 * is the one being resized and scrollState is not null.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun drawBasicEvent(
    scrollState: ScrollState?,
    eventUi: CalendarItem,
    timeZone: TimeZone,
    isDragging: Boolean = true,
    onClick: (EventId, Boolean) -> Unit,
    modifier: Modifier,
    shape: RoundedCornerShape = EventShapes.card,
    content: @Composable (CalendarItem) -> Unit,
    interceptDrag: ((CalendarItem) -> Boolean)? = null,
    onResized: ((Dp, Dp) -> Unit)?,
    onDragStarted: () -> Unit
) {
    // Converts between px and dp in the scroll loops and the handle drag callbacks.
    val density = LocalDensity.current
    // Registry that is told which item is being dragged before the platform transfer starts.
    val dragState = LocalDragState.current
    // Shared MutableState, so a write here changes isResizing for every card that reads the same
    // local.
    val resizingId = LocalResizingEventId.current

    // Tasks can never be resized.
    val isResizing by remember(eventUi.id) {
        if (eventUi.type == CalendarItem.Kind.TASK) {
            derivedStateOf { false }
        } else {
            // Because resizingId.value is read inside derivedStateOf, isResizing updates whenever
            // any card claims or releases resizing. It is true only for the card whose id matches.
            derivedStateOf { eventUi.id == resizingId.value }
        }
    }
    // The tap and drag detectors are set up once and hold on to these lambdas.
    // rememberUpdatedState lets them always call the latest version, so they see the current
    // eventUi and callbacks.
    val dragAction by rememberUpdatedState<DragAndDropSourceScope.() -> Unit> {
        // If interceptDrag returns true, the long press is consumed and no drag starts. If it is
        // null or returns false, the drag goes ahead.
        if (interceptDrag?.invoke(eventUi) != true) {
            val transferData = plainTextTransfer("label", "")
            // The item is registered with the drag registry before startTransfer hands the data to
            // the platform drag.
            dragState.startDrag(eventUi)
            startTransfer(transferData)
        }
    }
    val clickAction by rememberUpdatedState {
        // Taps do nothing while the item is loading. The second argument tells onClick whether the
        // item is all-day.
        if (!eventUi.isLoading) {
            onClick(eventUi.id, eventUi.isAllDay)
        }
    }
    val startResizeAction by rememberUpdatedState {
        // Only writes the shared id, and the handles appear on the next recomposition. With no
        // onResized or a non-editable item, nothing happens.
        if (onResized != null && eventUi.isEditable) {
            resizingId.value = eventUi.id
        }
    }

    // The accent starts as the icon's main color and is replaced by the reminder's mark color when
    // there is one. eventColors.main stays available for the outline further down.
    val eventColors = eventUi.icon.toEventColor()
    var accentColor = eventColors.main
    val customColor = eventUi.reminder?.toMarkColor()?.main
    if (customColor != null) {
        accentColor = customColor
    }
    val surfaceBackground = DesignSystem.colors.surface
    // Root-relative y position of the card in px, rewritten on every layout pass by
    // onGloballyPositioned and read on each pass of the scroll loops.
    val eventTop = remember(eventUi.id) { mutableStateOf(0f) }
    // Each scroll step moves both the content and the dragged handle offset by 2dp.
    val scrollStep = 2.dp
    // A handle within 16dp of an edge starts auto-scrolling. The value is converted to px once per
    // composition.
    val edgeThresholdPx = dpToPx(16.dp)

    // Provides the item's text color as the default content color for everything drawn inside the
    // card.
    CompositionLocalProvider(LocalContentColor provides eventUi.getTextColor()) {
        BoxWithConstraints(
            modifier = modifier.onGloballyPositioned { eventTop.value = it.positionInRoot().y },
            contentAlignment = Alignment.Center
        ) {
            // Recreated when the id or the available max height changes, which throws away any
            // offsets from a resize in progress.
            val resizeState = remember(eventUi.id, maxHeight) { EventResizingState(maxHeight) }
            // Strings are resolved here in composition because the semantics block below is not
            // composable.
            val description = eventContentDescription(eventUi, timeZone)
            val loadingLabel = localizedString(StringKey.LOADING)
            val openLabel = localizedString(StringKey.OPEN)
            val moveLabel = localizedString(StringKey.MOVE)
            val syncErrorLabel = localizedString(StringKey.SYNC_ERROR)
            val doneLabel = localizedString(StringKey.DONE)

            // Height and y offset come from resizeState. The loading and sync-error overlays reuse
            // the same values so they cover the card exactly. zIndex lifts a resizing card above
            // its neighbours.
            val sizedModifier = Modifier
                .fillMaxWidth()
                .height(resizeState.bottomHandleMaxOffset)
                .offset(y = resizeState.topHandleMaxOffset)
                .zIndex(if (isResizing) 1f else 0f)
            // Cards that are tasks, or that have isDragging false, get no drag source. In the drag
            // branch a double tap starts resizing and a long press starts a drag; in the other
            // branch a long press starts resizing. A task's id can still be written to resizingId,
            // but its isResizing is fixed at false, so it never shows handles.
            val gestureModifier = if (isDragging && eventUi.type != CalendarItem.Kind.TASK) {
                sizedModifier.dragAndDropSource(block = {
                    detectTapGestures(
                        onDoubleTap = { startResizeAction() },
                        onLongPress = { dragAction(this@dragAndDropSource) },
                        onTap = { clickAction() }
                    )
                })
            } else {
                // The Unit key means this detector never restarts. It stays current only because
                // it calls the updated-state lambdas.
                sizedModifier.pointerInput(Unit) {
                    detectTapGestures(
                        onLongPress = { startResizeAction() },
                        onTap = { clickAction() }
                    )
                }
            }

            // Padding before clip insets the visible card inside its slot. clearAndSetSemantics
            // hides the children's own semantics, including the task checkbox, so the card is
            // exposed as one button described by the text below.
            val contentModifier = gestureModifier
                .padding(DesignSystem.spacing.eventPadding)
                .clip(shape)
                .clearAndSetSemantics {
                    role = Role.Button
                    // A blank description leaves contentDescription unset instead of announcing
                    // nothing.
                    if (!description.isBlank()) {
                        contentDescription = description
                    }
                    // While loading, the card is announced as disabled and offers no click or
                    // long-click action, which matches clickAction ignoring taps.
                    if (eventUi.isLoading) {
                        stateDescription = loadingLabel
                        disabled()
                    } else {
                        // A sync error takes priority over the done state, so a failed done task
                        // is announced as a sync error.
                        if (eventUi.hasSyncError) {
                            stateDescription = syncErrorLabel
                        } else if (eventUi.type == CalendarItem.Kind.TASK && eventUi.isDone) {
                            stateDescription = doneLabel
                        }
                        // Returning true reports the action as handled.
                        onClick(label = openLabel) {
                            clickAction()
                            true
                        }
                        // Uses the same check as startResizeAction, so the long-click action is
                        // offered only when it would actually start resizing.
                        if (onResized != null && eventUi.isEditable) {
                            onLongClick(label = moveLabel) {
                                startResizeAction()
                                true
                            }
                        }
                    }
                }

            // Fill uses the accent at 0.2 alpha, raised to 0.4 with a selection border while
            // resizing. Striped gets only a 0.4-alpha accent border, because its stripes are drawn
            // inside the Box. Muted uses the surface color, or the selected background while
            // resizing, with the same border.
            val backgroundModifier = when (eventUi.style) {
                CalendarItem.Pattern2.Fill -> if (isResizing) {
                    contentModifier
                        .background(accentColor.copy(alpha = 0.4f))
                        .border(1.dp, DesignSystem.colors.selectionBorder, EventShapes.card)
                } else {
                    contentModifier.background(accentColor.copy(alpha = 0.2f))
                }

                CalendarItem.Pattern2.Striped ->
                    contentModifier.border(1.dp, accentColor.copy(alpha = 0.4f), EventShapes.card)

                CalendarItem.Pattern2.Muted -> if (isResizing) {
                    contentModifier
                        .background(DesignSystem.colors.selectedBackground)
                        .border(1.dp, accentColor.copy(alpha = 0.4f), EventShapes.card)
                } else {
                    contentModifier
                        .background(surfaceBackground)
                        .border(1.dp, accentColor.copy(alpha = 0.4f), EventShapes.card)
                }
            }

            // The outline condition is a multilayer item that has a reminder color. It receives
            // the icon's own main color rather than the accent the reminder overrode.
            Box(
                backgroundModifier.outlineIf(eventUi.isMultilayer && customColor != null, eventColors.main)
            ) {
                // Stripes are drawn before content so they sit underneath it. They get slightly
                // stronger while resizing, with alpha 0.16 instead of 0.12.
                if (eventUi.style == CalendarItem.Pattern2.Striped) {
                    StripedBackground(
                        DesignSystem.colors.overlay,
                        accentColor.copy(alpha = if (isResizing) 0.16f else 0.12f)
                    )
                }
                content(eventUi)
            }

            // The loading overlay copies the card's height and offset, and its zIndex of 1 keeps
            // it above the card so the spinner shows on top.
            if (eventUi.isLoading) {
                Box(
                    modifier = Modifier
                        .height(resizeState.bottomHandleMaxOffset)
                        .fillMaxWidth()
                        .offset(y = resizeState.topHandleMaxOffset)
                        .zIndex(1f)
                        .background(DesignSystem.colors.overlay.copy(alpha = 0.5f)),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = accentColor,
                        strokeWidth = DesignSystem.strokes.medium
                    )
                }
            }

            // The handles and scroll loops exist only in this branch. When isResizing turns false
            // they leave composition and both LaunchedEffects are cancelled.
            if (isResizing && scrollState != null) {
                val handleSize = DesignSystem.sizes.handle
                val handleBorder = DesignSystem.colors.selectionBorder
                val handleFill = DesignSystem.colors.surface
                // Moves the handles half out of the event box.
                val handleShift = handleSize / 2 - DesignSystem.spacing.eventPadding

                // Scrolls up while the top handle is dragged near the top edge.
                LaunchedEffect(scrollState, resizeState, eventTop) {
                    // The loop never ends by itself. When idle it polls every 8ms, and it stops
                    // only when cancelled by leaving composition or by a key change.
                    while (true) {
                        // Both terms are in root px. For example, eventTop 10px plus an offset of
                        // 0dp gives 10. At density 2 the threshold is 32px, so while the top
                        // handle is dragged the loop scrolls up.
                        val handleTop = eventTop.value + dpToPx(resizeState.topHandleMaxOffset, density)
                        if (resizeState.isTopHandleDragging && handleTop < edgeThresholdPx) {
                            // Scrolls by -2dp and adds the same -2dp to topHandleCurrentOffset, so
                            // the top edge grows by the distance the content moved.
                            scrollAndNotify(scrollState, density, -scrollStep) { step ->
                                resizeState.topHandleCurrentOffset.value = resizeState.topHandleCurrentOffset.value + step
                            }
                        } else {
                            delay(8)
                        }
                    }
                }
                // Scrolls down while the bottom handle is dragged near the bottom edge.
                LaunchedEffect(scrollState, resizeState, eventTop) {
                    while (true) {
                        // The bottom check uses bottomHandleMinOffset, the same value that places
                        // the bottom handle below.
                        val handleBottom = eventTop.value + dpToPx(resizeState.bottomHandleMinOffset, density)
                        // Fires once the handle is within the 16dp threshold of viewportSize. Each
                        // pass then scrolls 2dp down and adds 2dp to the bottom offset.
                        if (resizeState.isBottomHandleDragging && handleBottom > scrollState.viewportSize - edgeThresholdPx) {
                            scrollAndNotify(scrollState, density, scrollStep) { step ->
                                resizeState.bottomHandleCurrentOffset.value = resizeState.bottomHandleCurrentOffset.value + step
                            }
                        } else {
                            delay(8)
                        }
                    }
                }

                // The top handle sits at the top end, inset by a tenth of the card width. The
                // bottom handle mirrors it at the bottom start, so the two do not overlap on short
                // cards.
                Box(
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = maxWidth / 10)
                        .size(handleSize)
                        .offset(y = resizeState.topHandleMaxOffset)
                        .zIndex(1f)
                        .graphicsLayer { translationY = -handleShift.toPx() }
                        .draggable(
                            state = rememberDraggableState { delta ->
                                val topDelta = resizeState.topHandleCurrentOffset
                                // Pointer deltas arrive in px and are added in dp. For example,
                                // -6px at density 2 adds -3dp, which moves the top edge up.
                                topDelta.value = (topDelta.value.value + pxToDp(delta, density).value).dp
                            },
                            orientation = Orientation.Vertical,
                            startDragImmediately = !resizeState.isTopHandleDragging,
                            onDragStarted = {
                                resizeState.isTopHandleDragging = true
                                onDragStarted()
                            },
                            onDragStopped = {
                                resizeState.isTopHandleDragging = false
                                onResized?.invoke(resizeState.topHandleCurrentOffset.value, resizeState.bottomHandleCurrentOffset.value)
                            }
                        )
                ) {
                    // The Spacer fills the handle's box so drawResizeHandle gets the full handle
                    // size to draw in.
                    Spacer(
                        Modifier
                            .fillMaxSize()
                            .drawBehind { drawResizeHandle(handleFill, handleBorder) }
                    )
                }

                // The bottom handle behaves like the top one but moves bottomHandleCurrentOffset,
                // and it is shifted down by handleShift instead of up.
                Box(
                    Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = maxWidth / 10)
                        .size(handleSize)
                        .offset(y = resizeState.bottomHandleMinOffset)
                        .zIndex(1f)
                        .graphicsLayer { translationY = handleShift.toPx() }
                        .draggable(
                            state = rememberDraggableState { delta ->
                                val deltaDp = pxToDp(delta, density)
                                val bottomDelta = resizeState.bottomHandleCurrentOffset
                                // Same px-to-dp accumulation as the top handle. For example, +4px
                                // at density 2 adds 2dp and moves the bottom edge down.
                                bottomDelta.value = (bottomDelta.value.value + deltaDp.value).dp
                            },
                            orientation = Orientation.Vertical,
                            startDragImmediately = !resizeState.isBottomHandleDragging,
                            onDragStarted = {
                                resizeState.isBottomHandleDragging = true
                                onDragStarted()
                            },
                            onDragStopped = {
                                resizeState.isBottomHandleDragging = false
                                onResized?.invoke(resizeState.topHandleCurrentOffset.value, resizeState.bottomHandleCurrentOffset.value)
                            }
                        )
                ) {
                    Spacer(
                        Modifier
                            .fillMaxSize()
                            .drawBehind { drawResizeHandle(handleFill, handleBorder) }
                    )
                }
            }

            // Drawn over the card's area with the warning icon in the bottom-end corner, inset by
            // the small spacing.
            if (eventUi.hasSyncError) {
                Box(
                    modifier = Modifier
                        .height(resizeState.bottomHandleMaxOffset)
                        .fillMaxWidth()
                        .offset(y = resizeState.topHandleMaxOffset)
                        .zIndex(1f)
                        .padding(DesignSystem.spacing.small),
                    contentAlignment = Alignment.BottomEnd
                ) {
                    // The icon is tinted with the design system's error color.
                    Image(
                        painter = rememberVectorPainter(IconGroup.WarningAltOutlineSm),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(DesignSystem.colors.error)
                    )
                }
            }
        }
    }
}

/** Runs [onScroll] and scrolls by [delta] without being cancelled midway, then waits one frame. */
private suspend fun scrollAndNotify(
    scrollState: ScrollState,
    density: Density,
    delta: Dp,
    onScroll: (Dp) -> Unit
) {
    // The offset change and the scroll run as one step even if the effect is cancelled in between,
    // so the handle offset never drifts from the scroll position. Cancellation can take effect
    // only in the delay that follows.
    withContext(NonCancellable) {
        onScroll(delta)
        scrollState.scrollBy(dpToPx(delta, density))
    }
    delay(8)
}

/**
 * Fills the available space and always passes a non-null scrollState, so handles can appear.
 * isDragging keeps its default of true. The content lambda ignores its argument and reads eventUi
 * from this scope.
 */
@Composable
fun drawEvent(
    scrollState: ScrollState,
    eventUi: CalendarItem,
    timeZone: TimeZone,
    onClick: (EventId, Boolean) -> Unit,
    interceptDrag: ((CalendarItem) -> Boolean)? = null,
    onResized: (Dp, Dp) -> Unit,
    onDragStarted: () -> Unit,
    onTaskCheckboxClick: (CalendarItem, Boolean) -> Unit
) {
    drawBasicEvent(
        scrollState = scrollState,
        eventUi = eventUi,
        timeZone = timeZone,
        onClick = onClick,
        modifier = Modifier.fillMaxSize(),
        content = { _ ->
            if (eventUi.type == CalendarItem.Kind.TASK) {
                // Tasks use a checkbox row whose changes go straight to onTaskCheckboxClick. Their
                // description is not shown.
                drawTaskContent(
                    eventUi,
                    eventUi.name,
                    onCheckedChange = { item, checked -> onTaskCheckboxClick(item, checked) }
                )
            } else {
                val textColor = eventUi.getTextColor()
                // Size S puts title and description on one line; size L stacks them.
                when (eventUi.size) {
                    CalendarItem.Size.S -> drawSmallContent(eventUi.name, eventUi.description, textColor)
                    CalendarItem.Size.L -> drawLargeContent(eventUi.name, eventUi.description, textColor)
                }
            }
        },
        interceptDrag = interceptDrag,
        onResized = onResized,
        onDragStarted = onDragStarted
    )
}

@Composable
private fun drawSmallContent(
    title: String?,
    description: String?,
    color: Color
) {
    // Title and description share one vertically centred row, each cut to one line with an
    // ellipsis.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = DesignSystem.spacing.eventPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title ?: "",
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = DesignSystem.typography.title
        )
        // Only null hides the description here, so a blank description still takes up its 4dp
        // start padding.
        if (description != null) {
            Text(
                text = description,
                modifier = Modifier.padding(start = 4.dp),
                color = color,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = DesignSystem.typography.body
            )
        }
    }
}

@Composable
private fun drawLargeContent(
    title: String?,
    description: String?,
    color: Color
) {
    Column(
        modifier = Modifier.padding(DesignSystem.spacing.eventPadding)
    ) {
        Text(
            text = title ?: "",
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = DesignSystem.typography.title
        )
        // Unlike the small layout, a blank description is hidden. It has no maxLines, so it can
        // wrap over several lines as far as the card's height allows.
        if (!description.isNullOrBlank()) {
            Text(
                text = description,
                color = color,
                overflow = TextOverflow.Ellipsis,
                style = DesignSystem.typography.body
            )
        }
    }
}

@Composable
private fun drawTaskContent(
    eventUi: CalendarItem,
    title: String?,
    onCheckedChange: (CalendarItem, Boolean) -> Unit
) {
    // The checkbox, the spacer and the title sit in one vertically centred row. The title is cut
    // to one line.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = DesignSystem.spacing.eventPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Toggled locally at once so the checkbox and strike-through react before the item is
        // updated; it is seeded from isDone() when the id or the item's done state changes.
        var isCompleted by remember(eventUi.id, eventUi.isDone) { mutableStateOf(eventUi.isDone) }
        // The checkbox is drawn at 0.8 scale inside a 16dp box so it fits short task cards.
        // Checked and unchecked states use the same accent color.
        Checkbox(
            checked = isCompleted,
            onCheckedChange = { checked ->
                isCompleted = checked
                onCheckedChange(eventUi, checked)
            },
            modifier = Modifier
                .scale(0.8f)
                .size(16.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = DesignSystem.colors.accent,
                uncheckedColor = DesignSystem.colors.accent
            )
        )
        Spacer(modifier = Modifier.width(DesignSystem.spacing.small))
        Text(
            text = title ?: "",
            color = if (isCompleted) {
                DesignSystem.colors.textPrimary.copy(alpha = 0.6f)
            } else {
                DesignSystem.colors.textPrimary
            },
            textDecoration = if (isCompleted) TextDecoration.LineThrough else null,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = DesignSystem.typography.title
        )
    }
}

/** Draws a resize handle: a filled circle with a smaller inner circle. */
private fun DrawScope.drawResizeHandle(fill: Color, inner: Color) {
    // Without a radius, drawCircle fills a circle centred in the draw area with half its smaller
    // side as radius.
    drawCircle(color = fill)
    // The inner circle uses the design system's inner handle size as its radius, converted to px
    // for this canvas.
    drawCircle(color = inner, radius = DesignSystem.sizes.handleInner.toPx())
}
