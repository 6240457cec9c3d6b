/*
 * Builds an availability sheet: one row per participant on a 24-hour grid, with coloured busy,
 * free, event and non-working blocks, and a draggable frame that picks a time window. The view
 * model's uiState drives rendering, navigation, saving and closing, and each tap, drag and pinch
 * goes back to it as a callback. All layers share one OffsetAnimator for scrolling: the grid
 * lines, tap hit-testing, laid-out items and the frame's offset all read its translateX and
 * translateY. Horizontal geometry is the same everywhere: an hour column is hourWidth (barHeight
 * times the zoom scale) followed by a lineWidth separator, starting after the avatar column. A
 * shared dragMode state records whether a frame or handle drag is near the left or right edge;
 * TrimStateCollector receives it.
 */
package app.availability.intervals

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.availability2.AvailabilityIntervalsParams
import app.availability2.AvailabilityIntervalsResult
import app.availability2.AvailabilityViewModel
import ui.atoms.AvatarState
import app.availability2.IntervalUi
import app.availability.graph.AvailabilityLayoutGraph
import app.availability.graph.ItemPosition
import app.availability.graph.OffsetAnimator
import app.availability.graph.rememberOffsetAnimator
import app.bottombar.DsModal
import app.bottombar.CloseBehaviorWithLabel
import app.bottombar.SheetStateHolder
import app.bottombar.rememberDsModalState
import app.design.compose.DesignSystem
import app.design.palette.AccentPalette
import app.design.palette.WithPalette
import app.design.palette.paletteColors
import app.di.create
import app.intervals.IntervalDetailsNavTarget
import app.availability2.AvailabilityState
import app.localization.LocalizedString
import app.strings.AvailabilityIntervalsText
import app.strings.CalendarText
import calendar.ui.core.getString
import design.utils.dpToPx as currentDpToPx
import design.utils.dpToPx
import design.utils.pxToDp
import app.ui3.RetrySnackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import participants.ui.DismissAlertDialog
import ui.atoms.DsAvatar
import app.availability2.AvatarModel
import avatar2.rememberAvatarImagePainter
import ui.atoms.AvatarSize
import ui.atoms.DsButton
import ui.atoms.DsButtonSize
import ui.atoms.DsButtonStyle
import ui.atoms.ButtonAction
import ui.atoms.DsTooltip
import ui.atoms.LayoutAnchor
import ui.atoms.TooltipPosition
import ui.atoms.rememberDsTooltipState
import ui.datepicker.DateSelector
import unnamed.HoursRangeSelector
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.minutes

/**
 * Added on both sides of the frame's width, subtracted from its x offset so the visible box lines
 * up with its hours, and added after the last hour label.
 */
private val edgePadding = 7.dp

/**
 * Space above the first participant row, used as the y origin for every row-based item and as the
 * header's height.
 */
private val topInset = 26.dp

/**
 * Width of the avatar column and the x origin of hour 0. Tap and drag-edge maths subtract it in
 * pixels.
 */
private val avatarOffset = 69.dp

/**
 * Width of one hour at zoom scale 1. The drag-edge zone that sets dragMode is also this wide.
 */
private val barHeight = 48.dp

/**
 * Height of one participant row. It is also used, converted to pixels, as rowHeightPx and
 * rowSpacingPx.
 */
private val rowSpacing = 40.dp

/**
 * Gap above the first row and between rows. A row's top is avatarSpacing + (avatarSpacing +
 * rowSpacing) * row below topInset.
 */
private val avatarSpacing = DesignSystem.spacing.small

/**
 * Separator between adjacent hour columns, so one hour step is hourWidth + lineWidth.
 */
private val lineWidth = 1.dp

/**
 * Lower bound on the drawn width of interval and work-hour blocks, so very short spans stay
 * visible.
 */
private val minIntervalWidth = 3.dp

/**
 * Moves the tooltip anchor up by half an avatar plus the handle dot radius. AvatarView adds
 * tooltipGap to this before converting to pixels.
 */
private val tooltipOffset = -DesignSystem.dimens.avatarSize / 2 - DesignSystem.dimens.dotRadius

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AvailabilityIntervalsBottomSheet(
    navController: NavController,
    params: AvailabilityIntervalsParams,
    onDismiss: () -> Unit,
    onSaveClick: (AvailabilityIntervalsResult) -> Unit
) {

    // The factory lambda runs only when no AvailabilityViewModel exists yet in the current
    // ViewModelStore, so later changes to params do not rebuild it. TimeZone.of throws for an
    // unknown zone id.
    val viewModel: AvailabilityViewModel = viewModel {
        AvailabilityViewModel.create(
            params.eventId,
            params.users,
            params.intervalStart,
            params.intervalEnd,
            TimeZone.of(params.timeZoneId)
        )
    }
    // Used by the hide, scroll and fling helpers. Their coroutines are cancelled when this
    // composable leaves the composition.
    val scope = rememberCoroutineScope()
    val modalState = rememberDsModalState()

    // onScreenOpened runs before collection starts. collectLatest hides the sheet on each emission
    // where the state is Cancel; there is no distinctUntilChanged here.
    LaunchedEffect(Unit) {
        viewModel.onScreenOpened()
        viewModel.uiState
            .map { it is AvailabilityState.Cancel }
            .collectLatest { closeRequested ->
                if (closeRequested) hideModal(scope, modalState, onDismiss)
            }
    }

    // distinctUntilChanged comes before filterNotNull. Repeats of the same destination are
    // ignored, but the same destination navigates again if a null came between the two.
    LaunchedEffect(Unit) {
        viewModel.uiState
            .map { it.params.showIntervalDetailsDialog }
            .distinctUntilChanged()
            .filterNotNull()
            .collectLatest { destination ->
                navController.navigate(IntervalDetailsNavTarget(destination))
                // Runs only after navigate has returned for this destination.
                viewModel.clearLoading()
            }
    }

    // The result is handed to the caller first, then the sheet hides. onDismiss runs from
    // hideModal once modalState.hide() returns.
    LaunchedEffect(Unit) {
        viewModel.uiState
            .map { it.params.saveInterval }
            .distinctUntilChanged()
            .filterNotNull()
            .collectLatest { result ->
                onSaveClick(result)
                hideModal(scope, modalState, onDismiss)
            }
    }

    // Read on every recomposition, so everything below uses the latest snapshot of uiState.
    val state = viewModel.uiState.collectAsState().value

    // Cancel and outside-dismiss both call clearLoadingAndReset; only confirm saves.
    if (state.params.showCancelAlertDialog) {
        DismissAlertDialog(
            title = getString(AvailabilityIntervalsText.DISMISS_ALERT_DIALOG_CONFIRMATION_MESSAGE),
            onCancel = viewModel::clearLoadingAndReset,
            onConfirm = viewModel::saveFromCancelDialog,
            onDismiss = viewModel::clearLoadingAndReset
        )
    }

    // The px values below are remembered with no key, so they are computed once with the density
    // seen on first composition.
    val density = LocalDensity.current
    val gridLineColor = DesignSystem.colors.gridLine
    val topInsetPx = remember { dpToPx(topInset, density) }
    val avatarOffsetPx = remember { dpToPx(avatarOffset, density) }
    val rowHeightPx = remember { dpToPx(rowSpacing, density) }
    val rowSpacingPx = remember { dpToPx(rowSpacing, density) }
    val avatarSpacingPx = remember { dpToPx(avatarSpacing, density) }
    // Shared by both pointer handlers, the drag-ended effect and TrimStateCollector, which gets
    // the MutableState itself rather than a copy.
    val dragModeState = remember { mutableStateOf(DragDirection.NONE) }
    var dragMode by dragModeState
    val frameInteractionSource = remember { MutableInteractionSource() }
    val startHandleInteractionSource = remember { MutableInteractionSource() }
    val endHandleInteractionSource = remember { MutableInteractionSource() }
    // True while the matching draggable in Frame is dragging; the pointer handler reads these to
    // decide whether dragMode may be set.
    val isFrameDragged by frameInteractionSource.collectIsDraggedAsState()
    val isStartHandleDragged by startHandleInteractionSource.collectIsDraggedAsState()
    val isEndHandleDragged by endHandleInteractionSource.collectIsDraggedAsState()

    // The close button calls viewModel.onBackPressed rather than onDismiss; in this composable the
    // sheet hides only through the Cancel and saveInterval collectors.
    DsModal(
        onDismiss = onDismiss,
        topLabel = getString(AvailabilityIntervalsText.AvailabilityIntervalsScreenTitle),
        topContent = {
            DsButton(
                text = getString(CalendarText.SAVE),
                onClick = viewModel::onSaveClick,
                style = DsButtonStyle.Brand,
                modifier = Modifier.alpha(if (state.params.isSaveButtonEnabled) 1f else 0f),
                enabled = state.params.isSaveButtonEnabled,
                size = DsButtonSize.Lg
            )
        },
        closeBehavior = CloseBehaviorWithLabel(
            ButtonAction.Close,
            { viewModel.onBackPressed() },
            getString(CalendarText.CLOSE_BOTTOM_SHEET_DESCRIPTION)
        ),
        sheetStateHolder = modalState
    ) { measuring ->
        Box(Modifier.fillMaxSize()) {
            // The date and range selectors sit in a header row, and the grid box fills what
            // remains.
            Column(Modifier.fillMaxSize()) {
                // Alias for state.params used by the header and the layout items.
                val content = state.params
                Row(
                    modifier = Modifier.padding(
                        horizontal = DesignSystem.spacing.large,
                        vertical = DesignSystem.spacing.medium
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weight lets the date selector take all width that the range selector
                    // leaves.
                    DateSelector(
                        title = content.date,
                        date = content.selectedDateUtc,
                        onPreviousClick = viewModel::onPreviousDayClick,
                        onDateSelected = viewModel::onNewDateSelected,
                        onNextClick = viewModel::onNextDayClick,
                        modifier = Modifier.weight(1f)
                    )
                    Spacer(Modifier.width(DesignSystem.spacing.medium))
                    // A range picked here goes to onNewFrameSelected; the frame and slot items
                    // then move through content.frameInterval.
                    HoursRangeSelector(
                        range = content.frameInterval,
                        text = content.frameIntervalText,
                        onRangeSelected = viewModel::onNewFrameSelected
                    )
                }
                // Two pointer handlers on this box manage dragMode. The first clears it when a
                // gesture ends. The second sets it on each pointer event while a frame or handle
                // drag is active.
                Box(
                    Modifier
                        .fillMaxSize()
                        .pointerInput(Unit) {
                            // Runs for each gesture, including ones children consume, because the
                            // down is awaited with requireUnconsumed = false.
                            awaitEachGesture {
                                awaitFirstDown(requireUnconsumed = false)
                                waitForUpOrCancellation()
                                // Any lift or cancel clears dragMode, even if the snapshotFlow
                                // effect below has not reacted yet.
                                dragMode = DragDirection.NONE
                            }
                        }
                        .pointerInput(Unit) {
                            // A one-finger drag of the frame or a handle held within an hour of
                            // either edge flags that edge, and TrimStateCollector scrolls on to it.
                            awaitPointerEventScope {
                                while (true) {
                                    // The Initial pass lets this loop see events before the frame
                                    // and handles consume them. singleOrNull turns a multi-finger
                                    // event into null, which gives NONE.
                                    val change = awaitPointerEvent(PointerEventPass.Initial).changes.singleOrNull()
                                    // Edge width in px. For example, at density 2 barHeight gives
                                    // 96px, so with avatarOffsetPx 138 any x below 234 counts as
                                    // LEFT.
                                    val edge = barHeight.toPx()
                                    // The checks run in order: no single pressed pointer or no
                                    // active drag gives NONE, then the left zone wins over the
                                    // right zone.
                                    dragMode = when {
                                        change == null || !change.pressed ||
                                            !(isFrameDragged || isStartHandleDragged || isEndHandleDragged) -> DragDirection.NONE
                                        // The left zone starts after the avatar column, so it is
                                        // measured from avatarOffsetPx.
                                        change.position.x < avatarOffsetPx + edge -> DragDirection.LEFT
                                        // size is this pointer scope's layout size, so RIGHT means
                                        // within one barHeight of the box's right edge.
                                        change.position.x > size.width - edge -> DragDirection.RIGHT
                                        else -> DragDirection.NONE
                                    }
                                }
                            }
                        }
                ) {
                    // Starting zoom: with availability enabled, a short requested interval gets
                    // wider hours (see intervalDurationScale); otherwise hours are barHeight wide.
                    var hourScale by remember {
                        mutableStateOf(
                            if (viewModel.getAvailabilityEnabled()) {
                                intervalDurationScale(params.intervalStart, params.intervalEnd)
                            } else {
                                1f
                            }
                        )
                    }
                    // hourScale as the state a pinch changes (HandleGestureCollector).
                    val hourScaleState = object : MutableState<Float> {
                        // Reads and writes go straight to hourScale, so a pinch through this
                        // object recomposes everything that reads hourWidth.
                        override var value: Float
                            get() = hourScale
                            set(value) { hourScale = value }
                        // Destructuring gives the current scale and a setter that writes back into
                        // hourScale.
                        override fun component1() = value
                        override fun component2(): (Float) -> Unit = { value = it }
                    }
                    // Recomputed whenever hourScale changes, because derivedStateOf tracks the
                    // snapshot read inside it.
                    val hourWidth by remember { derivedStateOf { barHeight * hourScale } }
                    // Scroll so that the hour before the first visible one is at the start.
                    val initialOffset = remember {
                        // For example, a frame starting at 9 gives firstHour 8. intervalsRange(0,
                        // 8) is 7, so with 48dp hours the offset is 8*48 + 7 = 391dp, converted to
                        // px.
                        val firstHour = (state.params.frameInterval.start - 1f).coerceAtLeast(0f)
                        // Counts the separators inside the skipped hours so the offset matches
                        // intervalPosition's x for that hour.
                        val gaps = intervalsRange(0f, firstHour)
                        // Remembered with no key, so only the frame start and zoom at first
                        // composition set the initial scroll.
                        Offset(dpToPx(hourWidth * firstHour + lineWidth * gaps, density), 0f)
                    }
                    // Single source of scroll position for drawing, hit-testing, layout items and
                    // the frame overlay.
                    val offsetAnimator = rememberOffsetAnimator(initialOffset)
                    // Each hour label is centred on the left boundary of its hour column, so it
                    // starts half an hour-width before avatarOffset.
                    val hoursLabelStart by remember { derivedStateOf { avatarOffset - hourWidth / 2 } }
                    // Mirrors the half-width overhang on the right and adds edgePadding, for the
                    // header background's width.
                    val headerEndPadding by remember { derivedStateOf { hourWidth / 2 + edgePadding } }

                    // Clears dragMode once no frame or handle drag is active. This covers drags
                    // that end without a pointer-up reaching the reset handler.
                    LaunchedEffect(Unit) {
                        snapshotFlow { isFrameDragged || isStartHandleDragged || isEndHandleDragged }
                            .collect { dragged ->
                                if (!dragged && dragMode != DragDirection.NONE) dragMode = DragDirection.NONE
                            }
                    }
                    // Receives the shared dragMode, the three dragged states, the zoomed hour
                    // width and the scroll animator; it runs only through the launched effect
                    // below.
                    val trimStateCollector = TrimStateCollector(
                        dragModeState, viewModel, density,
                        frameInteractionSource.collectIsDraggedAsState(),
                        startHandleInteractionSource.collectIsDraggedAsState(),
                        endHandleInteractionSource.collectIsDraggedAsState(),
                        remember { derivedStateOf { hourWidth } }, offsetAnimator
                    )
                    // Not in the modal's measuring copy of the content, whose scroll nobody sees.
                    if (!measuring) LaunchedEffect(Unit) { trimStateCollector(this) }

                    // Rebuilt only when content.intervals changes; the nested per-row lists become
                    // one list for the layout items.
                    val intervals = remember(content.intervals) { content.intervals.flatten() }
                    // Creates one item per holiday name in each row. Only row is set, so start and
                    // end keep IntervalUi's defaults.
                    val holidays = remember(content.holidays) {
                        content.holidays.flatMapIndexed { row, holidayRow ->
                            holidayRow.names.map { IntervalUi(row = row) }
                        }
                    }
                    // One item per non-working span in each row, with that span's start and end
                    // hours.
                    val workHours = remember(content.workHours) {
                        content.workHours.flatMapIndexed { row, workHoursRow ->
                            workHoursRow.notWorkIntervals.map { IntervalUi(row = row, start = it.start, end = it.end) }
                        }
                    }

                    // Items are placed in content coordinates; the graph receives the same
                    // offsetAnimator that drawing and taps read.
                    AvailabilityLayoutGraph(
                        Modifier
                            .fillMaxSize()
                            .drawBehind {
                                // Centres each 1dp line inside its separator gap.
                                val halfLine = (lineWidth / 2).toPx()
                                // Read during draw, so scrolling redraws the lines without
                                // recomposing.
                                val scrollX = offsetAnimator.translateX.value
                                for (hour in 0 until 23) {
                                    // The same step as intervalPosition: hour columns of
                                    // hourWidth, each followed by lineWidth.
                                    val x = avatarOffsetPx - scrollX +
                                        ((hourWidth + lineWidth) * hour + hourWidth).toPx() + halfLine
                                    drawLine(
                                        color = gridLineColor,
                                        start = Offset(x, 0f),
                                        end = Offset(x, size.height),
                                        strokeWidth = lineWidth.toPx()
                                    )
                                }
                            }
                            .pointerInput(Unit) {
                                // Maps the tap to content coordinates by adding the current
                                // scroll, then to a row and a fractional hour for onSlotTapped.
                                detectTapGestures { tap ->
                                    val row = rowIndex(
                                        tap.y - topInsetPx + offsetAnimator.translateY.value,
                                        avatarSpacingPx.toInt(),
                                        rowSpacingPx.toInt()
                                    )
                                    // The hour is not floored here. A tap at 1.5 steps past the
                                    // avatar column passes 1.5.
                                    val hour = (tap.x - avatarOffsetPx + offsetAnimator.translateX.value)
                                        .divByIntCoerced((hourWidth + lineWidth).toPx().roundToInt())
                                    // Called for every tap on the grid, including taps above the
                                    // first row, which rowIndex clamps to row 0.
                                    viewModel.onSlotTapped(hour, row)
                                }
                            }
                            .pointerInput(Unit) {
                                // One tracker serves the whole drag detector, so the fling
                                // velocity comes from positions recorded during the drag that just
                                // ended.
                                val velocityTracker = VelocityTracker()
                                detectDragGestures(
                                    onDragEnd = { flingOnDragEnd(offsetAnimator, velocityTracker, scope) },
                                    onDrag = { change, dragAmount ->
                                        scrollByDrag(offsetAnimator, change, dragAmount, velocityTracker, scope)
                                    }
                                )
                            }
                            // Handled first (it is inner): a pinch zooms the hours, one finger scrolls and flings.
                            .pointerInput(Unit) {
                                // The collector is built with the same scope, animator and
                                // hourScaleState that the rest of the grid reads.
                                HandleGestureCollector(viewModel, offsetAnimator, scope, hourScaleState).collectHandles(this)
                            },
                        offsetAnimator
                    ) {
                        // Layers are added in order: holidays, work hours, intervals, the frame
                        // slots, the avatar column, the header and the hour labels.
                        items(
                            count = holidays.size,
                            layoutInfo = {
                                val holiday = holidays[it]
                                intervalPosition(
                                    start = holiday.start,
                                    end = holiday.end,
                                    row = holiday.row,
                                    offsetX = avatarOffsetPx,
                                    density = density,
                                    offsetY = topInsetPx,
                                    hourWidth = hourWidth
                                )
                            },
                            key = { "holiday_" + holidays[it].row + "_" + it },
                            contentType = { "holidays" },
                            itemContent = { Box(Modifier.fillMaxSize()) }
                        )
                        // Each item's key is its row and start.
                        items(
                            count = workHours.size,
                            layoutInfo = {
                                val workHour = workHours[it]
                                intervalPosition(
                                    start = workHour.start,
                                    end = workHour.end,
                                    row = workHour.row,
                                    offsetX = avatarOffsetPx,
                                    density = density,
                                    offsetY = topInsetPx,
                                    minWidth = minIntervalWidth,
                                    hourWidth = hourWidth
                                )
                            },
                            key = { "work_hours_" + workHours[it].row + "_" + workHours[it].start },
                            contentType = { "work_hours" },
                            itemContent = { Box(Modifier.fillMaxSize()) }
                        )
                        // The key combines row and start, so a reload that keeps an interval's
                        // position keeps its item identity. Colour comes from getIntervalStatus.
                        items(
                            count = intervals.size,
                            layoutInfo = {
                                val interval = intervals[it]
                                intervalPosition(
                                    interval.row,
                                    interval.start,
                                    interval.end,
                                    avatarOffsetPx,
                                    density,
                                    topInsetPx,
                                    minIntervalWidth,
                                    hourWidth
                                )
                            },
                            key = {
                                val interval = intervals[it]
                                "${interval.row}_${interval.start}"
                            },
                            contentType = { "intervals" },
                            itemContent = { index -> Interval(viewModel.getIntervalStatus(intervals[index])) }
                        )
                        // One slot per participant spanning the current frame, coloured by
                        // getSlotStatus for that row index.
                        items(
                            count = content.users.size,
                            layoutInfo = {
                                intervalPosition(
                                    it,
                                    content.frameInterval.start,
                                    content.frameInterval.endInclusive,
                                    avatarOffsetPx,
                                    density,
                                    topInsetPx,
                                    hourWidth = hourWidth
                                )
                            },
                            key = { "frame_interval_$it" },
                            contentType = { "intervals" },
                            itemContent = { index -> Interval(viewModel.getSlotStatus(index)) }
                        )
                        // A single full-height item covering the avatar column from topInset down.
                        items(
                            count = 1,
                            layoutInfo = { ItemPosition(0f, topInsetPx, avatarOffsetPx, -1f, true, true) },
                            key = { "avatars background" },
                            contentType = { "avatars background" },
                            itemContent = { Box(Modifier.fillMaxSize()) }
                        )
                        // The avatar's y uses the same row formula as intervalPosition, plus
                        // topInset, so each avatar lines up with its row.
                        items(
                            count = content.users.size,
                            layoutInfo = {
                                ItemPosition(
                                    0f,
                                    dpToPx(topInset + avatarSpacing + (rowSpacing + avatarSpacing) * it, density),
                                    avatarOffsetPx,
                                    rowHeightPx,
                                    true
                                )
                            },
                            key = { content.users[it].email },
                            contentType = { "avatars" },
                            itemContent = { index ->
                                var coordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .onGloballyPositioned { coordinates = it },
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The display name falls back to email when the name is null
                                    // or blank.
                                    val participant = state.params.users[index]
                                    AvatarView(
                                        isMe = content.users[index].isOwner,
                                        avatar = content.users[index].avatar,
                                        coordinates = coordinates,
                                        name = participant.name?.takeIf { !it.isBlank() } ?: participant.email
                                    )
                                }
                            }
                        )
                        // Spans all 24 labels plus the half-hour overhang on each side; its 26dp
                        // height matches topInset.
                        items(
                            count = 1,
                            layoutInfo = {
                                ItemPosition(
                                    0f,
                                    0f,
                                    dpToPx(hoursLabelStart + (lineWidth + hourWidth) * 24 + headerEndPadding, density),
                                    dpToPx(26.dp, density),
                                    true,
                                    true
                                )
                            },
                            key = { "header background" },
                            contentType = { "header background" },
                            itemContent = { Box(Modifier.fillMaxSize()) }
                        )
                        // One label box per hour of the day, one hourWidth wide, stepped by
                        // hourWidth + lineWidth.
                        items(
                            count = 24,
                            layoutInfo = {
                                ItemPosition(
                                    dpToPx(hoursLabelStart + (hourWidth + lineWidth) * it, density),
                                    dpToPx(lineWidth, density),
                                    dpToPx(hourWidth, density),
                                    dpToPx(24.dp, density),
                                    lockVertically = true
                                )
                            },
                            key = { it },
                            contentType = { "hours" },
                            itemContent = { Box(Modifier.fillMaxSize()) }
                        )
                    }

                    // The frame overlay exists only when there is interval data, so an empty day
                    // shows no selectable frame.
                    if (content.intervals.isNotEmpty()) {
                        BoxWithConstraints(
                            Modifier
                                .fillMaxSize()
                                .padding(start = avatarOffset, top = topInset)
                                .clipToBounds()
                        ) {
                            // The frame's size and position are derived below from these values
                            // and the scroll.
                            val participantsCount = content.users.size
                            // The frame length in hours, for example 3f for 9 to 12.
                            val hoursCount = content.frameInterval.endInclusive - content.frameInterval.start
                            // For example, 9 to 12 at 48dp is 3*48 + 2 separators + 1dp = 147dp.
                            // Frame then adds 2*edgePadding, giving 161dp.
                            val frameWidth = hourWidth * hoursCount +
                                lineWidth * intervalsRange(content.frameInterval.start, content.frameInterval.endInclusive) + 1.dp
                            val scrollEdge = DesignSystem.insets.scrollEdge
                            // Used to bound how far the frame may move up when scrolling
                            // vertically.
                            val scrollEdgePx = remember { dpToPx(scrollEdge, density).roundToInt() }
                            // Reads translateY through derivedStateOf, so vertical scrolling
                            // updates this height.
                            val frameHeight by remember {
                                derivedStateOf {
                                    val fullHeight = maxHeight + 2 * scrollEdge
                                    val scrolledY = pxToDp(offsetAnimator.translateY.value, density)
                                    val rowsHeight = rowSpacing * participantsCount +
                                        avatarSpacing * (participantsCount - 1)
                                    fullHeight.coerceAtMost(
                                        maxOf(
                                            maxHeight + 2 * scrollEdge,
                                            rowsHeight,
                                            rowsHeight + scrollEdge - (scrolledY - avatarSpacing)
                                        )
                                    )
                                }
                            }
                            // Keyed on frameInterval and reading hourWidth and the scroll, so it
                            // updates on frame edits, zoom and scroll. Within this box, hour start
                            // lies hoursBefore + gapsBefore from the left; subtracting edgePadding
                            // offsets Frame's own side padding.
                            val frameOffset by remember(content.frameInterval) {
                                derivedStateOf {
                                    val gapsBefore = lineWidth * (content.frameInterval.start.toInt() - 1).coerceAtLeast(0)
                                    val hoursBefore = hourWidth * content.frameInterval.start
                                    IntOffset(
                                        (-offsetAnimator.translateX.value).roundToInt() +
                                            dpToPx(gapsBefore + hoursBefore - edgePadding, density).roundToInt(),
                                        (avatarSpacingPx - offsetAnimator.translateY.value).roundToInt()
                                            .coerceAtLeast(-scrollEdgePx)
                                    )
                                }
                            }
                            // Fades the frame in and out; the enclosing check already requires
                            // intervals.
                            androidx.compose.animation.AnimatedVisibility(
                                visible = state.params.intervals.isNotEmpty(),
                                enter = fadeIn(),
                                exit = fadeOut()
                            ) {
                                // Pixels per hour including its separator. For example, 49dp at
                                // density 2 is 98px, so a drag of 49px is 0.5 hour.
                                val hourStepPx = dpToPx(hourWidth + lineWidth, density).roundToInt()
                                // Frame only reports deltas in hours and drag stops; the view
                                // model owns the frame range, which comes back through
                                // content.frameInterval.
                                Frame(
                                    hourStepPx = hourStepPx,
                                    frameInteractionSource = frameInteractionSource,
                                    startHandleInteractionSource = startHandleInteractionSource,
                                    endHandleInteractionSource = endHandleInteractionSource,
                                    modifier = Modifier
                                        .wrapContentWidth(Alignment.Start, unbounded = true)
                                        .width(frameWidth + edgePadding * 2)
                                        .wrapContentHeight(Alignment.Top, unbounded = true)
                                        .height(frameHeight)
                                        .absoluteOffset { frameOffset },
                                    onFrameDragStopped = viewModel::onFrameDragStopped,
                                    onFrameDrag = viewModel::onFrameDragged,
                                    onFrameClick = viewModel::onFrameClick,
                                    onStartHandleDrag = viewModel::onLeftHandleDragged,
                                    onStartHandleDragStopped = viewModel::onLeftHandleDragStopped,
                                    onEndHandleDrag = viewModel::onRightHandleDragged,
                                    onEndHandleDragStopped = viewModel::onRightHandleDragStopped
                                )
                            }
                        }
                    }
                }
            }
            // Shows a full-size empty box with a fade while isLoading is true.
            androidx.compose.animation.AnimatedVisibility(
                visible = state.params.isLoading,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Box(Modifier.fillMaxSize())
            }
            // Shows errorMessage with a retry action that calls onReloadClick.
            RetrySnackbar(
                message = state.params.errorMessage,
                retryButton = getString(LocalizedString.LOAD),
                onRetryClick = viewModel::onReloadClick
            )
        }
    }
}

/**
 * Runs the hide on scope and calls onHidden only after modalState.hide() returns, so the caller's
 * dismiss follows the sheet animation.
 */
private fun hideModal(scope: CoroutineScope, modalState: SheetStateHolder, onHidden: () -> Unit) {
    scope.launch {
        modalState.hide()
        onHidden()
    }
}

/**
 * Scrolls the grid by the finger's movement and records the position so a fling can follow.
 */
private fun scrollByDrag(
    offsetAnimator: OffsetAnimator,
    change: PointerInputChange,
    dragAmount: Offset,
    velocityTracker: VelocityTracker,
    scope: CoroutineScope
) {
    // Consumed so that outer pointer handlers see this drag as taken.
    change.consume()
    // Positions are fed in as they arrive; flingOnDragEnd reads the velocity from them.
    velocityTracker.addPosition(change.uptimeMillis, change.position)
    // Each drag event starts its own animateBy coroutine on the composition scope.
    scope.launch { offsetAnimator.animateBy(dragAmount) }
}

/**
 * Takes the velocity from the samples of the drag that just ended and hands it to settleBy.
 */
private fun flingOnDragEnd(offsetAnimator: OffsetAnimator, velocityTracker: VelocityTracker, scope: CoroutineScope) {
    val velocity = velocityTracker.calculateVelocity()
    scope.launch { offsetAnimator.settleBy(velocity) }
}

/** [scrollByDrag] and [flingOnDragEnd] under the names HandleGestureCollector calls them by. */
internal fun trackPan(offsetAnimator: OffsetAnimator, change: PointerInputChange, dragAmount: Offset, velocityTracker: VelocityTracker, scope: CoroutineScope) =
    scrollByDrag(offsetAnimator, change, dragAmount, velocityTracker, scope)

/**
 * Same as trackPan: a second entry point under the name HandleGestureCollector calls.
 */
internal fun flingPan(offsetAnimator: OffsetAnimator, velocityTracker: VelocityTracker, scope: CoroutineScope) =
    flingOnDragEnd(offsetAnimator, velocityTracker, scope)

/**
 * Tapping the avatar opens a tooltip with the participant's name, or the localised "me" text for
 * the owner.
 */
@Composable
private fun AvatarView(
    isMe: Boolean,
    avatar: AvatarModel,
    coordinates: LayoutCoordinates?,
    name: String,
) {
    // Starts hidden; the avatar's onClick shows it and onDismissRequest hides it.
    val tooltipState = rememberDsTooltipState(false)
    DsAvatar(
        state = avatar.toDsAvatar(),
        size = AvatarSize.M20,
        onClick = { tooltipState.visible = true }
    )
    val text = if (isMe) getString(LocalizedString.ME) else name
    // Anchored to the avatar Box's layout coordinates, shifted by tooltipOffset plus tooltipGap
    // and truncated to whole pixels.
    DsTooltip(
        title = text,
        position = TooltipPosition.Bottom,
        anchor = LayoutAnchor(
            coordinates,
            Offset(0f, currentDpToPx(tooltipOffset + DesignSystem.dimens.tooltipGap).toInt().toFloat())
        ),
        state = tooltipState,
        onDismissRequest = { tooltipState.visible = false }
    )
}

/**
 * Maps the model to the design-system avatar. An Image loads its painter from the URL, and
 * OnlyName parses its colour string; a null or unparsable colour becomes null instead of throwing.
 */
@Composable
fun AvatarModel.toDsAvatar(): AvatarState = when (this) {
    is AvatarModel.Image -> AvatarState.Image(avatarUrl.rememberAvatarImagePainter())
    is AvatarModel.OnlyName -> AvatarState.OnlyName(
        name = initials,
        color = color?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
    )
    // A placeholder model falls back to the default avatar state.
    AvatarModel.Placeholder -> AvatarState.Default
}

/**
 * The frame overlay: a translucent bordered box that can be tapped or dragged sideways, with a
 * start handle near the top left and an end handle near the bottom right. Every drag delta is
 * divided by hourStepPx before it reaches its callback, so callers receive hours.
 */
@Composable
private fun Frame(
    hourStepPx: Int,
    frameInteractionSource: MutableInteractionSource,
    startHandleInteractionSource: MutableInteractionSource,
    endHandleInteractionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
    onFrameDragStopped: () -> Unit,
    onFrameDrag: (Float) -> Unit,
    onFrameClick: () -> Unit,
    onStartHandleDrag: (Float) -> Unit,
    onStartHandleDragStopped: () -> Unit,
    onEndHandleDrag: (Float) -> Unit,
    onEndHandleDragStopped: () -> Unit,
) {
    // BoxWithConstraints supplies maxHeight, from which each handle's inset of one fifth of the
    // height is set.
    BoxWithConstraints(modifier) {
        // draggable comes before padding, so the drag area covers the full width including
        // edgePadding, while the background, border and click cover only the inner box.
        Spacer(
            Modifier
                .fillMaxSize()
                .draggable(
                    state = rememberDraggableState { delta -> onFrameDrag(delta.divByIntCoerced(hourStepPx)) },
                    orientation = Orientation.Horizontal,
                    interactionSource = frameInteractionSource,
                    onDragStopped = { onFrameDragStopped() }
                )
                .padding(horizontal = edgePadding)
                .background(
                    DesignSystem.colors.frame.copy(alpha = 0.4f),
                    RoundedCornerShape(DesignSystem.dimens.cornerRadius)
                )
                .border(1.5.dp, DesignSystem.colors.selectionBorder, RoundedCornerShape(DesignSystem.dimens.cornerRadius))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onFrameClick
                )
        )
        // The handle colours are read here, in composition, because drawBehind lambdas are not
        // composable.
        val handleColor = DesignSystem.colors.frame
        val handleDotColor = DesignSystem.colors.selectionBorder
        // startDragImmediately makes a handle report dragging on press, without touch slop, so its
        // interaction source flips dragMode checks at once.
        Box(
            modifier = Modifier
                .padding(top = maxHeight / 5)
                .size(DesignSystem.dimens.handleSize)
                .draggable(
                    state = rememberDraggableState { delta ->
                        onStartHandleDrag(delta.divByIntCoerced(hourStepPx))
                    },
                    orientation = Orientation.Horizontal,
                    interactionSource = startHandleInteractionSource,
                    startDragImmediately = true,
                    onDragStopped = { onStartHandleDragStopped() }
                ),
            contentAlignment = Alignment.Center
        ) {
            Spacer(
                Modifier
                    .size(DesignSystem.dimens.avatarSize)
                    .drawBehind { drawHandle(handleColor, handleDotColor) }
            )
        }
        // Aligned bottom-end and lifted by a fifth of the height, mirroring the start handle.
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(bottom = maxHeight / 5)
                .size(DesignSystem.dimens.handleSize)
                .draggable(
                    state = rememberDraggableState { delta ->
                        onEndHandleDrag(delta.divByIntCoerced(hourStepPx))
                    },
                    orientation = Orientation.Horizontal,
                    interactionSource = endHandleInteractionSource,
                    startDragImmediately = true,
                    onDragStopped = { onEndHandleDragStopped() }
                ),
            contentAlignment = Alignment.Center
        ) {
            Spacer(
                Modifier
                    .size(DesignSystem.dimens.avatarSize)
                    .drawBehind { drawHandle(handleColor, handleDotColor) }
            )
        }
    }
}

/**
 * Fills the handle's circle, then draws a smaller dot of dotRadius at the centre.
 */
private fun DrawScope.drawHandle(color: Color, dotColor: Color) {
    drawCircle(color)
    drawCircle(dotColor, radius = DesignSystem.dimens.dotRadius.toPx())
}

/**
 * Converts an hour span in one row into a pixel rectangle. x counts a separator before each whole
 * hour (start.toInt()), y steps by row, and width covers the hours plus inner separators minus
 * 1dp.
 */
private fun intervalPosition(
    row: Int,
    start: Float,
    end: Float,
    offsetX: Float,
    density: Density,
    offsetY: Float,
    minWidth: Dp = 0.dp,
    hourWidth: Dp = barHeight
): ItemPosition {
    // For example, start 2.5 at 48dp gives 2*1 + 120 = 122dp; the 0.5dp added below centres it
    // against the separator.
    val x = start.toInt() * lineWidth + hourWidth * start
    // Row 0 sits one avatarSpacing below offsetY; each later row adds avatarSpacing + rowSpacing.
    val y = avatarSpacing + (avatarSpacing + rowSpacing) * row
    // Separators crossed inside the span. For 2.5 to 4 this is 1, the line after hour 3.
    val gaps = intervalsRange(start, end)
    // For 2.5 to 4 at 48dp this is 72 + 1 - 1 = 72dp. A span of zero length gives a negative
    // value, which minWidth raises.
    val width = ((end - start) * hourWidth + lineWidth * gaps - 1.dp).coerceAtLeast(minWidth)
    // The height is always one row, rowSpacing, whatever the span.
    return ItemPosition(
        offsetX + dpToPx(x + 0.5.dp, density),
        offsetY + dpToPx(y, density),
        dpToPx(width, density),
        dpToPx(rowSpacing, density)
    )
}

/** Number of hour separators strictly between [start] and [end]. */
fun intervalsRange(start: Float, end: Float): Int {

    // Swapped arguments give the same count, so the caller does not have to order them.
    if (start > end) {
        return intervalsRange(end, start)
    }

    // Rounding start down and end up counts every boundary either end touches. For 1.5 to 4 that
    // is 1 and 4, so 4 - 1 - 1 = 2 (boundaries at 2 and 3).
    val startInt = floor(start).toInt()
    val endInt = ceil(end).toInt()

    // Equal or adjacent values give 0, never a negative count; for example, 0 to 0 gives max(0,
    // -1).
    return max(0, endInt - startInt - 1)
}

/**
 * Divides a pixel delta by a per-hour pixel step, giving hours; for example, 49f by 98 gives 0.5.
 */
private fun Float.divByIntCoerced(b: Int) = this / b

/**
 * Shifts by half a gap, then divides by one row step. With spacing 8 and rowHeight 40, position 60
 * gives (60 - 4) / 48 = 1.16, so row 1. Positions above the first row clamp to 0.
 */
private fun rowIndex(position: Float, spacing: Int, rowHeight: Int): Int =
    ((position - spacing / 2) / (rowHeight + spacing)).toInt().coerceAtLeast(0)

@Composable
private fun Interval(type: IntervalUi.IntervalKind) {
    // NONE returns before any palette is applied, so that kind draws nothing.
    val palette = when (type) {
        IntervalUi.IntervalKind.EVENT -> AccentPalette.Blue
        IntervalUi.IntervalKind.BUSY -> AccentPalette.Red
        IntervalUi.IntervalKind.FREE -> AccentPalette.Green
        IntervalUi.IntervalKind.NOT_WORKING_HOURS -> AccentPalette.Gray
        IntervalUi.IntervalKind.NONE -> return
    }
    // Under the chosen palette, paletteColors.fill resolves to that accent's fill.
    DesignSystem.WithPalette(palette) {
        // Non-working hours use their own colour from DesignSystem.colors instead of the palette
        // fill.
        val color = when (type) {
            IntervalUi.IntervalKind.NOT_WORKING_HOURS -> DesignSystem.colors.nonWorkingHours
            else -> DesignSystem.paletteColors.fill
        }
        Spacer(
            Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(DesignSystem.dimens.cornerRadius))
                .background(color)
        )
    }
}

/**
 * Picks the starting zoom from the requested interval's length; the thresholds are strict, so
 * exactly 30 minutes falls to the next case.
 */
fun intervalDurationScale(intervalStart: Instant, intervalEnd: Instant): Float {
    // An end before the start gives a negative duration, which falls through to the widest scale.
    val duration = intervalEnd - intervalStart
    return when {

        // For example, 20 minutes fails this test and 1.5f applies, giving 72dp hours.
        duration > 30.minutes -> 1f

        // At 15 minutes or less the last case gives hours of about 92dp (48dp times 1.9166667).
        duration > 15.minutes -> 1.5f

        else -> 1.9166667f
    }
}
