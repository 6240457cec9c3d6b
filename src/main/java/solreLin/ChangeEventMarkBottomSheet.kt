/*
 * Renders a modal sheet where the user picks a color mark for one event, previews how the event
 * will look, and saves the choice. The holder's state flow drives everything on screen: the
 * preview reads the event's title, location, decision, layer color and position fractions, and the
 * chips read the mark list and the current selection. Clicks go back to the holder through small
 * function objects and helpers such as selectMark, tryEndEditing, onSaveClick and cacheLastUpdate.
 * Dismissing the sheet, pressing the close button and a CloseScreen event from the holder's event
 * flow all go through closeSheet, which restores the stored mark, hides the sheet and only then
 * calls onDismiss.
 */
package solreLin

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import app.ui.NoFontScalingContentModalBottomSheet
import commonui.eventBackground
import commonui.eventColors
import commonui.layerEventColors
import commonui.layerIndicator
import commonui.MarkColors
import app.localization.LocalizedString
import app.layout.defaults.DiagonalStripesBackground as MaybeDecisionPattern
import app.util3.DecisionStatus
import app.design.compose.DesignSystem
import ui.atoms.ButtonSize
import ui.atoms.ButtonStyle
import ui.atoms.DsAlert
import ui.atoms.DsButton
import ui.atoms.DsButtonIcon as DsIconButton
import ui.atoms.Orientation
import app.icons6.editOutlineSm as EditOutlineSmIcon
import icons.IconGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import calendar.layer.EventColor as LayerPalette
import app.marks.EventColor
import app.marks.MarkUi
import app.marks.EventEditViewModel as MarksHolder
import app.marks.isGradient as isSplitColor
import app.marks.toPaletteColor as toEventColor
import app.bottombar.CloseBehavior
import ui.atoms.ButtonAction as ButtonKind
import ui.atoms.ButtonConfig2
import app.bottombar.ModalNavigationBar
import app.schedule.day.LocalEventColors
import scroll.SheetNestedScrollConnection
import shapes.AppShapes
import app.strings.CalendarText
import app.strings.MarksText
import app.strings.ScheduleViewStrings
import calendar.ui.core.getString as localizedString
import solreLin.MarkDimensions.INSTANCE as EventMarkDefaults

/**
 * Hosts the sheet, the update alert and the nested marks sheet. The alert and the nested sheet are
 * placed outside the sheet content, so each shows as its own layer whenever its state flag is
 * true.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun ChangeEventMarkBottomSheet(
    marksHolder: MarksHolder,
    onDismiss: () -> Unit
){
    // Starts true, and no code here sets it back. readSheetVisibility returns this value, so while
    // it holds true every drag or animation target is accepted.
    val sheetVisibility = remember { mutableStateOf(true) }
    val sheetScope = rememberCoroutineScope()
    // Skipping the partially expanded state means the sheet opens straight to full height and
    // hides in one step.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { readSheetVisibility(sheetVisibility, it) }
    )
    // Every new state from the holder recomposes the sheet, so selection, preview and the save
    // button's enabled flag always show the latest value.
    val marksState by marksHolder.state.collectAsState()
    // Both values are fractions of the preview box height and are turned into dp below. For
    // example, yOffset 0.25 and eventHeight 0.5 place the block a quarter of the way down, half
    // the preview tall.
    val sizeParams = marksState.position
    val heightFraction = sizeParams.eventHeight
    val topFraction = sizeParams.yOffset
    // Keyed on the flow instance, so collection restarts only if the holder exposes a different
    // flow. collectLatest cancels a handler still running when a newer event arrives.
    LaunchedEffect(marksHolder.eventsFlow){
        marksHolder.eventsFlow.collectLatest(CollectLatestEffect(marksHolder, sheetScope, sheetState, onDismiss))
    }
    // A swipe down or a tap outside lands here and takes the same path as the close button, so an
    // unsaved selection is rolled back either way.
    NoFontScalingContentModalBottomSheet(
        onDismissRequest = { closeSheet(marksHolder, sheetScope, sheetState, onDismiss) },
        modifier = Modifier.statusBarsPadding(),
        sheetState = sheetState,
        containerColor = DesignSystem.colors.backgroundPrimary,
        tonalElevation = 0.dp,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        Column {
            // The close button reuses closeSheet through CloseSheetAction. The icon in the
            // background slot calls the holder's onSaveClick through ShowSheetAction.
            ModalNavigationBar(
                false,
                title = localizedString(MarksText.EventColor),
                closeBehavior = CloseBehavior(
                    ButtonKind.Close,
                    CloseSheetAction(marksHolder, sheetScope, sheetState, onDismiss)
                ),
                backgroundContent = {
                    DsIconButton(
                        rememberVectorPainter(IconGroup.EditOutlineSmIcon),
                        ShowSheetAction(marksHolder),
                        ButtonStyle.Neutral,
                        contentDescription = localizedString(MarksText.EditMarks)
                    )
                }
            )
            Column(
                modifier = Modifier.padding(
                    horizontal = DesignSystem.spacing.large,
                    vertical = DesignSystem.spacing.small
                )
            ) {
                // Without a selected mark, eventColor is null and the preview falls back to the
                // layer color. isSplitColor is then false because the safe call chain yields null,
                // not true.
                EventPreview(
                    layerPalette = marksState.layerPalette,
                    eventColor = marksState.selectedMark?.paletteColor,
                    showLayerColor = marksState.isMultiLayers,
                    decision = marksState.userDecisionStatus,
                    isSplitColor = marksState.selectedMark?.paletteColor?.isSplitColor() == true,
                    eventName = marksState.eventTitle,
                    eventLocation = marksState.eventLocation,
                    isAllDay = marksState.isAllDay,
                    offsetTop = EventMarkDefaults.previewHeight.dp * topFraction,
                    eventHeight = EventMarkDefaults.previewHeight.dp * heightFraction,
                    labels = marksState.hourLabels,
                    previewTitle = marksState.previewTitle
                )
                Spacer(Modifier.height(DesignSystem.spacing.extraLarge))
                // weight with fill = false lets the chip area shrink to the height that is left,
                // so the caption and the save button stay on screen. Longer mark lists scroll
                // inside it. The nested scroll connection coordinates this scrolling with the
                // sheet's drag.
                Box(
                    modifier = Modifier
                        .nestedScroll(SheetNestedScrollConnection)
                        .weight(1f, fill = false)
                        .verticalScroll(rememberScrollState())
                ) {
                    // The Row and the FlowRow below are both children of the same Box and are
                    // drawn on top of each other. The start padding on the first FlowRow item is
                    // the only thing that keeps that item clear of this entry, and wrapped lines
                    // start at the left edge under it.
                    Row {
                        // Entry without a mark: uses the layer's own color
                        Mark(
                            name = "",
                            color = eventColors(marksState.layerPalette.toEventColor()),
                            isSelected = marksState.selectedMark == null,
                            modifier = Modifier.clickable { clearSelectedMark(marksHolder) }
                        )
                        Spacer(Modifier.width(DesignSystem.spacing.extraSmall))
                        VerticalDivider(
                            modifier = Modifier
                                .height(DesignSystem.sizes.markHeight)
                                .padding(vertical = DesignSystem.spacing.small),
                            color = DesignSystem.colors.divider
                        )
                    }
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(DesignSystem.spacing.extraSmall)
                    ) {
                        // A mark counts as selected by equality with selectedMark. If two entries
                        // in the list compare equal, both show the selection border.
                        marksState.marks.forEachIndexed { index, mark ->
                            // The first item leaves room for the entry without a mark
                            val itemModifier = if (index == 0) Modifier.padding(start = 49.dp) else Modifier
                            Mark(
                                name = mark.name,
                                color = eventColors(mark.paletteColor),
                                isSelected = marksState.selectedMark == mark,
                                isSplitColor = mark.paletteColor.isSplitColor(),
                                modifier = itemModifier.clickable { selectMarkItem(marksHolder, mark) }
                            )
                        }
                    }
                }
                Spacer(Modifier.height(DesignSystem.spacing.medium))
                Text(
                    text = localizedString(MarksText.SaveEventMarkDescription),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = DesignSystem.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = DesignSystem.typography.caption
                )
                Spacer(Modifier.height(DesignSystem.spacing.large))
                // Stays disabled until the holder reports a changed mark. A click calls
                // tryEndEditing through SaveMarkAction.
                DsButton(
                    localizedString(LocalizedString.SAVE),
                    SaveMarkAction(marksHolder),
                    ButtonStyle.Brand,
                    Modifier.fillMaxWidth(),
                    ButtonSize.Lg,
                    isEnabled = marksState.isMarkChanged
                )
            }
        }
    }
    // Dismissing the alert and pressing Cancel both call setRemoveHiddenMarks2. The first option
    // passes false to cacheLastUpdate, and the second passes true.
    if (marksState.showUpdateAlertDialog){
        DsAlert(
            marksHolder::setRemoveHiddenMarks2,
            marksState.saveAlertDialogTitle,
            ButtonConfig2(
                localizedString(CalendarText.EDIT_RECURRENT_EVENT_ONLY_THIS),
                ButtonStyle.Neutral
            ) { hideSheet(marksHolder) },
            orientation = Orientation.Vertical,
            secondButton = ButtonConfig2(
                marksState.applyToFutureText,
                ButtonStyle.Neutral
            ) { showSheet(marksHolder) },
            thirdButton = ButtonConfig2(
                localizedString(CalendarText.CANCEL),
                ButtonStyle.Brand,
                marksHolder::setRemoveHiddenMarks2
            )
        )
    }
    // Closing the nested sheet calls setMarksReminderState on the holder. This file only shows it
    // while the flag in the state is set.
    if (marksState.showChangeMarksBottomSheet){
        ChangeMarksBottomSheet(
            onDismiss = {
                marksHolder.setMarksReminderState()
            }
        )
    }
}

/**
 * Order matters here. The selection is reset to the stored eventMark first, so a chip that was
 * picked but not saved is discarded. onDismiss runs from invokeOnCompletion, so it fires after the
 * hide animation's job ends, whether the job finished or was cancelled.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun closeSheet(
    marksHolder: MarksHolder,
    sheetScope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit
){
    marksHolder.selectMark(marksHolder.state.value.eventMark)
    sheetScope.launch { sheetState.hide() }.invokeOnCompletion {
        onDismiss()
    }
}

/**
 * Called from the alert's second option, and passes true to cacheLastUpdate.
 */
internal fun showSheet(marksHolder: MarksHolder){
    marksHolder.cacheLastUpdate(true)
}

/**
 * Called from the alert's first option, and passes false to cacheLastUpdate.
 */
internal fun hideSheet(marksHolder: MarksHolder){
    marksHolder.cacheLastUpdate(false)
}

internal fun selectMarkItem(marksHolder: MarksHolder,item: MarkUi){
    marksHolder.selectMark(item)
}

/**
 * A null selection is what makes the entry without a mark show as selected, because that entry
 * tests selectedMark == null.
 */
internal fun clearSelectedMark(marksHolder: MarksHolder){
    marksHolder.selectMark(null)
}

/**
 * The proposed sheet value is not consulted. The result depends only on the remembered flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun readSheetVisibility(visibility: MutableState<Boolean>,newSheetState: SheetValue):Boolean{
    val showSheet = visibility.value
    return showSheet
}

/**
 * Stacks the fixed-height preview box above a centered title. All color and layout choices are
 * made in PreviewBlock.
 */
@Composable
fun EventPreview(
    layerPalette: LayerPalette,
    eventColor: EventColor?,
    showLayerColor: Boolean,
    decision: DecisionStatus,
    isSplitColor: Boolean,
    eventName: String,
    eventLocation: String,
    isAllDay: Boolean,
    offsetTop: Dp,
    eventHeight: Dp,
    labels: List<String>,
    previewTitle: String,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        PreviewBlock(
            layerPalette,
            eventColor,
            showLayerColor,
            decision,
            isSplitColor,
            eventName,
            eventLocation,
            isAllDay,
            offsetTop,
            eventHeight,
            labels
        )
        Spacer(Modifier.height(DesignSystem.spacing.small))
        Text(
            text = previewTitle,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = DesignSystem.colors.textSecondary,
            style = DesignSystem.typography.eventTitle
        )
    }
}

/**
 * The box has a fixed height of previewHeight and is clipped to the card shape, so an event block
 * that extends past it is cut off at the bottom edge.
 */
@Composable
private fun PreviewBlock(
    layerPalette: LayerPalette,
    eventColor: EventColor?,
    showLayerColor: Boolean,
    decision: DecisionStatus,
    isSplitColor: Boolean,
    eventName: String,
    eventLocation: String,
    isAllDay: Boolean,
    offsetTop: Dp,
    eventHeight: Dp,
    labels: List<String>
) {
    Box(
        modifier = Modifier
            .height(EventMarkDefaults.previewHeight.dp)
            .fillMaxWidth()
            .clip(AppShapes.card)
            .border(DesignSystem.spacing.hairline, DesignSystem.colors.divider, AppShapes.card)
    ) {
        // markColors falls back to the layer's colors when no mark is selected. The layer
        // indicator is drawn only if several layers exist and a mark is selected; without a mark
        // the event already shows the layer color.
        val layerColors = eventColors(layerPalette.toEventColor())
        val layerColor = layerEventColors(layerPalette).backgroundColor
        val selectedColors = if (eventColor == null) null else eventColors(eventColor)
        val markColors = selectedColors ?: layerColors
        val stripeColor = LocalEventColors.current.noDecision.main
        // All-day events show a banner row instead of a positioned block. Timed events also get
        // the hour labels, which are drawn after EventContent in the same Box and therefore sit on
        // top of it.
        if (isAllDay) {
            EventAllDayPreview(
                layerColor,
                showLayerColor && selectedColors != null,
                decision,
                isSplitColor,
                markColors,
                stripeColor,
                eventName
            )
        } else {
            EventContent(
                layerColor,
                showLayerColor && selectedColors != null,
                decision,
                isSplitColor,
                markColors,
                stripeColor,
                eventName,
                eventLocation,
                offsetTop,
                eventHeight
            )
            LabeledBlock(labels)
        }
    }
}

/**
 * Draws the timed event block at its scaled offset and height inside the preview. The background,
 * decision pattern and layer indicator are all applied after the clip.
 */
@Composable
private fun EventContent(
    layerColor: Color,
    showLayerColor: Boolean,
    decision: DecisionStatus,
    isSplitColor: Boolean,
    color: MarkColors,
    stripeColor: Color,
    name: String,
    location: String,
    offsetTop: Dp,
    eventHeight: Dp
) {
    // Only the block's own height is raised to the minimum, and the offset is then added. For
    // example, an offset of 40dp, a height of 10dp and a minimum of 20dp give a total of 60dp, of
    // which the top 40dp is padding.
    val height = eventHeight.coerceAtLeast(EventMarkDefaults.minEventHeight.dp) + offsetTop
    // An event running past the preview is cut off at the bottom
    val shape = if (height > EventMarkDefaults.previewHeight.dp) AppShapes.topRounded else AppShapes.rounded
    // Short events show name and location on a single line
    val isCompact = eventHeight < EventMarkDefaults.compactHeightThreshold.dp
    // The height is applied before the top padding, so the painted area is exactly the coerced
    // event height, starting at offsetTop. Moving the padding after clip or background would paint
    // the offset area too.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = EventMarkDefaults.previewStartPadding.dp, end = DesignSystem.spacing.large)
            .height(height)
            .padding(top = offsetTop)
            .clip(shape)
            .eventBackground(decision, color, stripeColor, isSplitColor)
            .layerIndicator(showLayerColor, layerColor)
    ) {
        // For MAYBE, the stripes are drawn over the background, mixing the primary background with
        // the mark's background color at 12% alpha.
        if (decision == DecisionStatus.MAYBE) {
            MaybeDecisionPattern(
                DesignSystem.colors.backgroundPrimary,
                color.backgroundColor.copy(alpha = 0.12f)
            )
        }
        if (isCompact) {
            Row(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(horizontal = DesignSystem.spacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = name,
                    color = color.textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = DesignSystem.typography.eventTitle
                )
                Text(
                    text = location,
                    modifier = Modifier.padding(start = DesignSystem.spacing.extraSmall),
                    color = color.textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = DesignSystem.typography.eventSubtitle
                )
            }
        } else {
            Column(modifier = Modifier.padding(DesignSystem.spacing.small)) {
                Text(
                    text = name,
                    color = color.textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = DesignSystem.typography.eventTitle
                )
                Text(
                    text = location,
                    color = color.textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = DesignSystem.typography.eventSubtitle
                )
            }
        }
    }
}

/**
 * Mirrors the day view's all-day area: a labeled banner row holding the event chip, a divider,
 * then a sample label row. The banner uses the mark colors and the decision styling, like the
 * timed block does.
 */
@Composable
fun EventAllDayPreview(
    layerColor: Color,
    showLayerColor: Boolean,
    decision: DecisionStatus,
    isSplitColor: Boolean,
    color: MarkColors,
    stripeColor: Color,
    name: String
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.height(DesignSystem.sizes.allDayRowHeight),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = localizedString(ScheduleViewStrings.AllDay),
                modifier = Modifier.padding(
                    start = DesignSystem.spacing.large,
                    end = DesignSystem.spacing.medium
                ),
                color = DesignSystem.colors.textSecondary,
                style = DesignSystem.typography.allDayTitle
            )
            Box(
                modifier = Modifier
                    .height(DesignSystem.sizes.allDayMarkHeight)
                    .fillMaxWidth()
                    .padding(end = 6.dp)
                    .clip(EventMarkDefaults.allDayShape)
                    .eventBackground(decision, color, stripeColor, isSplitColor, EventMarkDefaults.allDayShape)
                    .layerIndicator(showLayerColor, layerColor),
                contentAlignment = Alignment.CenterStart
            ) {
                if (decision == DecisionStatus.MAYBE) {
                    // Unlike the timed block, the stripes here use the mark background at full
                    // alpha.
                    MaybeDecisionPattern(DesignSystem.colors.backgroundPrimary, color.backgroundColor)
                }
                Text(
                    text = name,
                    modifier = Modifier.padding(horizontal = DesignSystem.spacing.small),
                    color = color.textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = DesignSystem.typography.eventTitle
                )
            }
        }
        HorizontalDivider(color = DesignSystem.colors.divider)
        Spacer(Modifier.height(34.dp))
        Row(
            modifier = Modifier
                .height(DesignSystem.sizes.allDayLabelRowHeight)
                .padding(horizontal = DesignSystem.spacing.large),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = localizedString(MarksText.AllDayPreviewLabel),
                color = DesignSystem.colors.textSecondary,
                style = DesignSystem.typography.eventSubtitle
            )
            Spacer(Modifier.width(DesignSystem.spacing.small))
            // The divider fills the remaining width of the row after the label, drawing a guide
            // line.
            HorizontalDivider(color = DesignSystem.colors.divider)
        }
    }
}

/**
 * Spreads the labels over the preview height with SpaceBetween, each followed by a divider line.
 * With exactly two labels, the larger vertical padding pulls them in from the top and bottom
 * edges.
 */
@Composable
fun LabeledBlock(labels: List<String>) {
    val verticalPadding = if (labels.size == 2) DesignSystem.spacing.medium else DesignSystem.spacing.extraSmall
    Column(
        modifier = Modifier
            .height(EventMarkDefaults.previewHeight.dp)
            .padding(horizontal = DesignSystem.spacing.large, vertical = verticalPadding),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        for (label in labels) {
            Row {
                Text(
                    text = label,
                    color = DesignSystem.colors.textSecondary,
                    style = DesignSystem.typography.eventSubtitle
                )
                Spacer(Modifier.width(DesignSystem.spacing.small))
                HorizontalDivider(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = DesignSystem.colors.divider
                )
            }
        }
    }
}

/**
 * Draws one selectable color chip as two nested boxes. The outer box carries the selection ring,
 * and the inner box carries the mark's fill and border.
 */
@Composable
fun Mark(
    name: String,
    color: MarkColors,
    isSelected: Boolean,
    isSplitColor: Boolean = false,
    modifier: Modifier = Modifier
) {
    val textColor = color.textColor
    val backgroundColor = color.backgroundColor
    val borderColor = color.borderColor
    // The selection ring wraps the outer box. The outer box's padding leaves a gap between the
    // ring and the inner chip, so the ring stays visible against the chip's own border.
    val outerModifier = if (isSelected) {
        modifier.border(DesignSystem.sizes.selectionBorderWidth, borderColor, EventMarkDefaults.markShape)
    } else {
        modifier
    }
    // The split look is used only when the chip has no name. A named split-color mark falls
    // through to the single-color branch, and the entry without a mark never passes true.
    val innerModifier = if (isSplitColor && name.isEmpty()) {
        // Hard color stops split the mark into two halves
        Modifier
            .background(
                Brush.horizontalGradient(
                    0f to backgroundColor,
                    0.5f to backgroundColor,
                    0.5f to textColor,
                    1f to textColor
                ),
                EventMarkDefaults.markShape
            )
            .border(
                DesignSystem.sizes.selectionBorderWidth,
                Brush.horizontalGradient(
                    0f to borderColor,
                    0.5f to borderColor,
                    0.5f to textColor,
                    1f to textColor
                ),
                EventMarkDefaults.markShape
            )
    } else {
        Modifier
            .background(backgroundColor, EventMarkDefaults.markShape)
            .border(DesignSystem.sizes.selectionBorderWidth, borderColor, EventMarkDefaults.markShape)
    }
    // The minimum width equals the height, so a chip with short or empty text is at least square.
    Box(
        modifier = outerModifier
            .height(DesignSystem.sizes.markHeight)
            .widthIn(min = DesignSystem.sizes.markHeight)
            .padding(DesignSystem.spacing.extraSmall),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = innerModifier
                .height(DesignSystem.sizes.markInnerHeight)
                .widthIn(min = DesignSystem.sizes.markInnerHeight),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = name,
                modifier = Modifier.padding(horizontal = DesignSystem.spacing.medium),
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = DesignSystem.typography.markTitle
            )
        }
    }
}
