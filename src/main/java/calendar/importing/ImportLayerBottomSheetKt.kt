/*
 * Builds the bottom sheet for importing a calendar from an ICS file or a URL into either a new
 * calendar layer or an existing one. The public ImportLayerBottomSheet gets an
 * ImportLayerViewModel, collects its state, and passes parts of that state down to the private
 * section composables together with view-model method references as callbacks. UI-only flags stay
 * in the top composable: which nested chooser sheet is open and whether the instructions are
 * expanded. Every change to import data goes through the view model. A success signal arrives on
 * the view model's event flow, which calls onSuccess and then animates the sheet closed before
 * calling onDismiss.
 */
package calendar.importing

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.attachment.FileTag
import app.attachment.requestStoragePermissions
import app.bottombar.CloseBehaviorWithLabel
import app.bottombar.DsModal
import app.bottombar.ResizeMode
import app.bottombar.rememberDsModalState
import app.calendar.layerimport.BusynessStatusUi
import app.calendar.layerimport.CalendarDestination
import app.calendar.layerimport.CalendarSource
import app.calendar.layerimport.CalendarUrlState
import app.calendar.layerimport.ImportLayerState
import app.calendar.layerimport.ImportLayerViewModel
import app.calendar.layerimport.ImportMethod
import app.calendar.layerimport.SelectedFile
import app.design.compose.DesignSystem
import app.design.shapes.DsShapes
import app.di.createLayerModel
import app.event.visibility.EventVisibilityStatusBottomSheet
import app.event.visibility.getLabel
import app.localization.LocalizedString
import app.strings.CalendarText
import app.strings.LayersText
import ui.atoms.ButtonAction
import ui.atoms.ButtonSize
import ui.atoms.ButtonStyle
import ui.atoms.DsButton
import ui.atoms.DsInput
import ui.atoms.Result
import ui.atoms.DsLayoutGroup
import ui.atoms.DsLayoutGroupItems
import ui.atoms.DsListItem
import ui.atoms.LabelBase
import ui.atoms.Segment
import ui.atoms.SegmentedControl
import ui.atoms.SizeMode
import ui.atoms.StartSlot
import ui.atoms.TrailingSlot
import app.ui.factory.RemindersHolder
import app.ui3.LoadingSnackbar
import app.visibility.EventVisibility
import calendar.layer.EventColor
import calendar.layers2.LayerColorPicker
import calendar.ui.core.getString
import com.mikepenz.markdown.m3.Markdown
import com.mikepenz.markdown.m3.markdownTypography
import com.mikepenz.markdown.model.ReferenceLinkHandlerImpl
import com.mikepenz.markdown.model.rememberMarkdownState
import kotlinx.coroutines.launch
import logging.LogDispatcher
import notifications.Notifications
import org.intellij.markdown.flavours.gfm.GFMFlavourDescriptor
import org.intellij.markdown.parser.MarkdownParser
import participants.ui.DismissAlertDialog

/**
 * Top card with only its bottom corners rounded. It holds the optional method selector, the
 * content for the current ImportMethod, the destination row and the name input. The when over
 * state.importMethod covers BY_FILE and BY_LINK exhaustively, so a new ImportMethod value needs a
 * branch here. The caller decides isNameInputVisible; it is not read from state.
 */
@Suppress("FunctionName")
@Composable
private fun ImportMethodSection(
    state: ImportLayerState,
    isInstructionExpanded: Boolean,
    onToggleInstructionExpanded: (Boolean) -> Unit,
    onImportMethodChange: (ImportMethod) -> Unit,
    onFileSelected: (String, String) -> Unit,
    onRemoveFile: () -> Unit,
    onFilePick: () -> Unit,
    onUrlChange: (String) -> Unit,
    onDestinationClick: () -> Unit,
    onCalendarNameChange: (String) -> Unit,
    isNameInputVisible: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    bottomEnd = DesignSystem.radius.large,
                    bottomStart = DesignSystem.radius.large
                )
            )
            .background(DesignSystem.colors.background)
    ) {
        Spacer(modifier = Modifier.height(DesignSystem.spacing.medium))
        // The spacer sits inside the if so that hiding the selector also removes the gap below it.
        if (state.isImportMethodSelectorVisible) {
            ImportMethodSelector(
                selectedMethod = state.importMethod,
                onMethodChange = onImportMethodChange
            )
            Spacer(modifier = Modifier.height(DesignSystem.spacing.small))
        }

        when (state.importMethod) {
            ImportMethod.BY_FILE -> ImportByFileContent(
                instructionText = state.instructionText,
                isInstructionExpanded = isInstructionExpanded,
                onToggleInstructionExpanded = onToggleInstructionExpanded,
                selectedFile = state.selectedFile,
                onFileSelected = onFileSelected,
                onRemoveFile = onRemoveFile,
                onFilePick = onFilePick
            )

            ImportMethod.BY_LINK -> ImportByLinkContent(
                instructionText = state.instructionText,
                isInstructionExpanded = isInstructionExpanded,
                onToggleInstructionExpanded = onToggleInstructionExpanded,
                calendarUrlState = state.calendarUrlState,
                onUrlChange = onUrlChange
            )
        }
        // The destination row is shown for both import methods, always after the method-specific
        // content.
        DestinationSelector(
            destination = state.destination,
            onClick = onDestinationClick
        )
        // Only the name input fades in and out; the destination row above it stays in place
        // whichever destination is chosen.
        AnimatedVisibility(
            visible = isNameInputVisible,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            DsInput(
                value = state.name,
                onValueChange = onCalendarNameChange,
                modifier = Modifier.padding(
                    horizontal = DesignSystem.spacing.horizontal,
                    vertical = DesignSystem.spacing.medium
                ),
                placeholder = getString(LayersText.Name)
            )
        }
        Spacer(modifier = Modifier.height(DesignSystem.spacing.large))
    }
}

/**
 * Maps the enum to segment positions: BY_FILE is index 0 and BY_LINK is index 1. The order of the
 * segments list must match both the selectedIndex mapping and the onSegmentSelected lambda.
 * Reordering the list without changing both would select the wrong method. The lambda maps every
 * index other than 0 to BY_LINK.
 */
@Suppress("FunctionName")
@Composable
private fun ImportMethodSelector(
    selectedMethod: ImportMethod,
    onMethodChange: (ImportMethod) -> Unit
) {
    val segments = listOf(
        Segment(
            isEnabled = true,
            label = getString(LayersText.ImportByFile)
        ),
        Segment(
            isEnabled = true,
            label = getString(LayersText.ImportByLink)
        )
    )
    SegmentedControl(
        segments = segments,
        selectedIndex = when (selectedMethod) {
            ImportMethod.BY_FILE -> 0
            ImportMethod.BY_LINK -> 1
        },
        onSegmentSelected = { index ->
            onMethodChange(if (index == 0) ImportMethod.BY_FILE else ImportMethod.BY_LINK)
        },
        style = SizeMode.Hug,
        modifier = Modifier.padding(
            horizontal = DesignSystem.spacing.horizontal,
            vertical = DesignSystem.spacing.small
        )
    )
}

/**
 * Renders GitHub-flavoured markdown in design-system typography. Body and paragraph text use the
 * body style, ordered lists use the secondary text colour, and links switch between the normal and
 * pressed link colours. The text is passed through trimIndent before parsing, so indentation
 * shared by all lines is removed and cannot turn ordinary lines into indented code blocks.
 */
@Suppress("FunctionName")
@Composable
private fun MarkdownText(
    text: String,
    modifier: Modifier = Modifier
) {
    val flavour = GFMFlavourDescriptor()
    val markdownState = rememberMarkdownState(
        content = text.trimIndent(),
        flavour = GFMFlavourDescriptor(),
        parser = MarkdownParser(flavour),
        referenceLinkHandler = ReferenceLinkHandlerImpl(),
        immediate = true
    )
    val orderedStyle = DesignSystem.typography.body.copy(color = DesignSystem.colors.textSecondary)
    Markdown(
        markdownState = markdownState,
        typography = markdownTypography(
            text = DesignSystem.typography.body,
            paragraph = DesignSystem.typography.body,
            ordered = orderedStyle,
            textLink = TextLinkStyles(
                style = DesignSystem.typography.body.copy(color = DesignSystem.linkColors.normal).toSpanStyle(),
                pressedStyle = DesignSystem.typography.body.copy(color = DesignSystem.linkColors.pressed).toSpanStyle()
            )
        ),
        modifier = modifier
    )
}

/**
 * Shows the localized new-calendar label for NewCalendar and the layer's own layerName for
 * ExistingCalendar. The when is exhaustive over these two destination types. Tapping the row only
 * calls onClick; opening the chooser is the caller's job.
 */
@Suppress("FunctionName")
@Composable
private fun DestinationSelector(
    destination: CalendarDestination,
    onClick: () -> Unit
) {
    DsLayoutGroup(
        Modifier.padding(
            horizontal = DesignSystem.spacing.horizontal,
            vertical = DesignSystem.spacing.medium
        )
    ) {
        val name = when (destination) {
            is CalendarDestination.NewCalendar -> getString(LayersText.ImportDestinationNewCalendar)
            is CalendarDestination.ExistingCalendar -> destination.layerName
        }
        DsListItem(
            label = null,
            startSlot = StartSlot.None,
            description = LabelBase.Caption(name),
            endSlot = TrailingSlot.Chevron(),
            superscript = LabelBase.Plain(getString(LayersText.ImportDestinationLabel)),
            onClick = onClick
        )
    }
}

/**
 * Second card, with only its top corners rounded, holding the colour picker, reminders and the
 * visibility and availability rows. It sits below the bottom-rounded ImportMethodSection with a
 * small gap, so on the secondary background the two read as separate cards. The whole section
 * fades in or out with isVisible. Colour and reminder changes go straight to the given callback
 * and holder; the two rows only report clicks.
 */
@Suppress("FunctionName")
@Composable
private fun NewCalendarSettingsSection(
    isVisible: Boolean,
    state: ImportLayerState,
    remindersHolder: RemindersHolder,
    onColorChange: (EventColor) -> Unit,
    onVisibilityClick: () -> Unit,
    onAvailabilityClick: () -> Unit
) {
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Column {
            Spacer(modifier = Modifier.height(DesignSystem.spacing.small))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(
                            topStart = DesignSystem.radius.large,
                            topEnd = DesignSystem.radius.large
                        )
                    )
                    .background(DesignSystem.colors.background)
            ) {
                Spacer(modifier = Modifier.height(DesignSystem.spacing.large))
                LayerColorPicker(
                    state.color,
                    onColorChange,
                    Modifier.padding(
                        horizontal = DesignSystem.spacing.horizontal,
                        vertical = DesignSystem.spacing.small
                    )
                )
                Notifications(
                    remindersHolder,
                    false,
                    true,
                    true,
                    Modifier
                        .padding(
                            horizontal = DesignSystem.spacing.horizontal,
                            vertical = DesignSystem.spacing.small
                        )
                        .fillMaxWidth()
                        .clip(DsShapes.medium)
                )
                VisibilityAndAvailabilitySettings(
                    visibility = state.defaultEventVisibility,
                    availability = state.busynessStatusUi,
                    onVisibilityClick = onVisibilityClick,
                    onAvailabilityClick = onAvailabilityClick
                )
            }
        }
    }
}

@Suppress("FunctionName")
@Composable
private fun ExpandableInstructionBlock(
    instructionsText: String,
    isInstructionExpanded: Boolean,
    onToggleExpanded: (Boolean) -> Unit
) {
    // An empty instruction string returns before anything is emitted, so neither the text nor the
    // expand/collapse button appears.
    if (instructionsText.isEmpty()) return

    // Crossfade animates the switch between the preview and the full text, while
    // animateContentSize animates the height change. When collapsed, only the first lines from
    // takeFirstLines are rendered.
    Crossfade(
        targetState = isInstructionExpanded,
        modifier = Modifier.fillMaxWidth().animateContentSize()
    ) { expanded ->
        MarkdownText(
            text = if (!expanded) takeFirstLines(instructionsText) else instructionsText
        )
    }
    // Density converts the dp spacing into pixels, which graphicsLayer needs. A graphicsLayer
    // translation moves only the drawing, so the button's layout slot and the spacing below it do
    // not change.
    val density = LocalDensity.current
    // The button sends the negation of the current flag, so the expanded state itself is owned and
    // stored by the caller.
    DsButton(
        getString(if (isInstructionExpanded) LocalizedString.COLLAPSE else LocalizedString.EXPAND),
        { onToggleExpanded(!isInstructionExpanded) },
        ButtonStyle.Neutral,
        Modifier
            .padding(start = 14.dp)
            // Pulls the toggle button up to the text above it
            .graphicsLayer { translationY = -with(density) { DesignSystem.spacing.small.toPx() } }
    )
}

/**
 * Two grouped rows, one for default event visibility and one for availability impact. Each shows
 * the label of its current value and reports a tap through its callback. The order of the lambdas
 * in the list is the order on screen.
 */
@Suppress("FunctionName")
@Composable
private fun VisibilityAndAvailabilitySettings(
    visibility: EventVisibility,
    availability: BusynessStatusUi,
    onVisibilityClick: () -> Unit,
    onAvailabilityClick: () -> Unit
) {
    DsLayoutGroupItems(
        Modifier.padding(
            horizontal = DesignSystem.spacing.horizontal,
            vertical = DesignSystem.spacing.small
        ),
        content = listOf<@Composable ColumnScope.() -> Unit>(
            {
                DsListItem(
                    label = null,
                    startSlot = StartSlot.None,
                    description = LabelBase.Caption(visibility.getLabel()),
                    endSlot = TrailingSlot.Chevron(),
                    superscript = LabelBase.Plain(getString(LayersText.Visibility)),
                    onClick = onVisibilityClick
                )
            },
            {
                DsListItem(
                    label = null,
                    startSlot = StartSlot.None,
                    description = LabelBase.Caption(availability.getLabel()),
                    endSlot = TrailingSlot.Chevron(),
                    superscript = LabelBase.Plain(getString(LayersText.AvailabilityImpactLabel)),
                    onClick = onAvailabilityClick
                )
            }
        )
    )
}

/**
 * Switches between the chosen-file tag and the choose button plus description.
 */
@Suppress("FunctionName")
@Composable
private fun FileSelector(
    selectedFile: SelectedFile?,
    onFileSelected: (String, String) -> Unit,
    onRemoveFile: () -> Unit,
    onFilePick: () -> Unit
) {
    // The Crossfade is keyed on whether a file exists, not on the file itself, so replacing one
    // file with another does not animate.
    Crossfade(
        targetState = selectedFile != null,
        label = "FileSelectionCrossfade"
    ) { hasFile ->
        if (hasFile && selectedFile != null) {
            // Removing the file is routed through onRemoveFile; the tag's onClick is an empty
            // lambda.
            FileTag(
                color = DesignSystem.colors.fill,
                name = selectedFile.name,
                path = selectedFile.uri,
                detail = null,
                link = null,
                onRemove = onRemoveFile,
                onClick = {}
            )
        } else {
            Column {
                DsButton(
                    getString(LayersText.ImportByFileChooseFileButton),
                    {
                        // The view model is told that picking has started before the system picker
                        // opens. The chosen file arrives later through the callback below.
                        onFilePick()
                        // Requests files of type text/calendar or application/ics. Only the first
                        // returned URI is used, and an empty list changes nothing. The display
                        // name is the text after the last '/': for example,
                        // ".../Download/work.ics" gives "work.ics", and a URI with no '/' is used
                        // whole. A failure is only logged and leaves the state unchanged.
                        requestStoragePermissions(listOf("text/calendar", "application/ics")) { result ->
                            result.onSuccess { uris ->
                                val uri = uris.firstOrNull()
                                if (uri != null) {
                                    onFileSelected(uri, uri.substringAfterLast('/'))
                                }
                            }.onFailure { error ->
                                LogDispatcher.error("file selection failed", error)
                            }
                        }
                    },
                    ButtonStyle.Neutral,
                    size = ButtonSize.Sm
                )
                Spacer(modifier = Modifier.height(DesignSystem.spacing.medium))
                Text(
                    text = getString(LayersText.ImportByFileDescription),
                    style = DesignSystem.typography.caption,
                    color = DesignSystem.colors.textSecondary
                )
            }
        }
    }
}

/**
 * File import layout: instructions, a medium gap, the file selector and a closing gap, all with
 * horizontal screen padding.
 */
@Suppress("FunctionName")
@Composable
private fun ImportByFileContent(
    instructionText: String,
    isInstructionExpanded: Boolean,
    onToggleInstructionExpanded: (Boolean) -> Unit,
    selectedFile: SelectedFile?,
    onFileSelected: (String, String) -> Unit,
    onRemoveFile: () -> Unit,
    onFilePick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = DesignSystem.spacing.horizontal)
    ) {
        Spacer(modifier = Modifier.height(DesignSystem.spacing.small))
        ExpandableInstructionBlock(
            instructionsText = instructionText,
            isInstructionExpanded = isInstructionExpanded,
            onToggleExpanded = onToggleInstructionExpanded
        )
        Spacer(modifier = Modifier.height(DesignSystem.spacing.medium))
        FileSelector(
            selectedFile = selectedFile,
            onFileSelected = onFileSelected,
            onRemoveFile = onRemoveFile,
            onFilePick = onFilePick
        )
        Spacer(modifier = Modifier.height(DesignSystem.spacing.medium))
    }
}

/**
 * Link import layout: instructions, a caption and then a single-line URL input. A non-null
 * errorMessage in CalendarUrlState switches the input to an error result showing that message;
 * otherwise it uses the default result.
 */
@Suppress("FunctionName")
@Composable
private fun ImportByLinkContent(
    instructionText: String,
    isInstructionExpanded: Boolean,
    onToggleInstructionExpanded: (Boolean) -> Unit,
    calendarUrlState: CalendarUrlState,
    onUrlChange: (String) -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = DesignSystem.spacing.horizontal)
    ) {
        Spacer(modifier = Modifier.height(DesignSystem.spacing.small))
        ExpandableInstructionBlock(
            instructionsText = instructionText,
            isInstructionExpanded = isInstructionExpanded,
            onToggleExpanded = onToggleInstructionExpanded
        )
        Spacer(modifier = Modifier.height(DesignSystem.spacing.medium))
        Text(
            text = getString(LayersText.ImportLayerUrlLabel),
            style = DesignSystem.typography.caption,
            color = DesignSystem.colors.textSecondary
        )
        val url = calendarUrlState.url
        val errorMessage = calendarUrlState.errorMessage
        DsInput(
            value = url,
            onValueChange = onUrlChange,
            modifier = Modifier.padding(vertical = DesignSystem.spacing.medium),
            result = if (errorMessage != null) Result.ErrorResult(errorMessage) else Result.DefaultResult(),
            maxLines = 1,
            placeholder = "https://"
        )
    }
}

/**
 * Entry point for the import sheet. It wires view-model state and callbacks into the sections and
 * owns the open/closed flags for the nested chooser sheets.
 */
@Suppress("FunctionName")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImportLayerBottomSheet(
    calendarSource: CalendarSource,
    onDismiss: () -> Unit,
    onSuccess: () -> Unit
) {
    // The factory lambda runs only when no view model exists yet for the current owner. A
    // different calendarSource passed on a later recomposition does not create a new one.
    val viewModel: ImportLayerViewModel = viewModel {
        ImportLayerViewModel.createLayerModel(calendarSource)
    }
    // Reading .value here means every state emission recomposes this function with the new
    // snapshot.
    val importState = viewModel.state.collectAsState().value
    // The three chooser flags use plain remember, so they reset after a configuration change.
    var isVisibilitySheetVisible by remember { mutableStateOf(false) }
    var isAvailabilitySheetVisible by remember { mutableStateOf(false) }
    var isDestinationChooserVisible by remember { mutableStateOf(false) }
    // Instruction expansion uses rememberSaveable, so it survives recreation; it starts expanded.
    var isInstructionExpanded by rememberSaveable { mutableStateOf(true) }

    // The sheet cannot be hidden while the view model is busy
    val sheetState = rememberDsModalState { sheetValue ->
        when (sheetValue) {
            SheetValue.Hidden -> !viewModel.isLoading()
            SheetValue.Expanded, SheetValue.PartiallyExpanded -> true
        }
    }
    val scope = rememberCoroutineScope()

    // Hides the sheet with its animation and calls onDismiss once that job finishes.
    // invokeOnCompletion also fires when the job is cancelled, for example when the scope leaves
    // composition, so onDismiss still runs in that case.
    fun close() {
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            onDismiss()
        }
    }

    // Keyed on the view model, so collection restarts only if the instance changes. Every emitted
    // event is treated as success, whatever its value: onSuccess runs first, then the sheet
    // closes.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect {
            onSuccess()
            close()
        }
    }

    // This single flag drives the background colour, the name input and the new-calendar settings
    // section.
    val isNewCalendar = importState.destination is CalendarDestination.NewCalendar
    // A new-calendar destination animates the background to the secondary colour so the two
    // rounded cards stand out. An existing destination uses the plain background, so the single
    // card blends into it.
    val containerColor by animateColorAsState(
        if (isNewCalendar) {
            DesignSystem.colors.backgroundSecondary
        } else {
            DesignSystem.colors.background
        }
    )

    // Dismissing the modal goes through close, so the sheet animates out before onDismiss. The
    // Import button is enabled only while isReadyToImport is true. The close button calls
    // viewModel.onCloseClick instead of close, leaving the view model to decide what happens.
    DsModal(
        onDismiss = ::close,
        mode = ResizeMode.WrapContent.instance,
        footer = {
            DsButton(
                getString(LocalizedString.IMPORT),
                viewModel::onImportClick,
                ButtonStyle.Brand,
                enabled = importState.isReadyToImport,
                size = ButtonSize.Lg
            )
        },
        closeBehavior = CloseBehaviorWithLabel(
            ButtonAction.Close,
            viewModel::onCloseClick,
            getString(CalendarText.CLOSE_BOTTOM_SHEET_DESCRIPTION)
        ),
        sheetStateHolder = sheetState
    ) { _ ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .background(containerColor)
        ) {
            // Only the instruction toggle and the destination click change local flags; every
            // other callback is a view-model method reference.
            ImportMethodSection(
                state = importState,
                isInstructionExpanded = isInstructionExpanded,
                onToggleInstructionExpanded = { isInstructionExpanded = it },
                onImportMethodChange = viewModel::onImportMethodChange,
                onFileSelected = viewModel::onFileSelected,
                onRemoveFile = viewModel::onRemoveFileClick,
                onFilePick = viewModel::onChooseFileClick,
                onUrlChange = viewModel::onUrlChange,
                onDestinationClick = { isDestinationChooserVisible = true },
                onCalendarNameChange = viewModel::onCalendarNameChange,
                isNameInputVisible = isNewCalendar
            )
            // The same isNewCalendar flag controls this section, so it appears and disappears
            // together with the name input.
            NewCalendarSettingsSection(
                isVisible = isNewCalendar,
                state = importState,
                remindersHolder = viewModel.remindersHolder,
                onColorChange = viewModel::onColorChange,
                onVisibilityClick = { isVisibilitySheetVisible = true },
                onAvailabilityClick = { isAvailabilitySheetVisible = true }
            )
        }
        // Each chooser sheet receives the current value from state, a view-model setter and a
        // dismiss lambda that clears its own flag. They are composed inside the modal content, on
        // top of the scrolling column.
        if (isVisibilitySheetVisible) {
            EventVisibilityStatusBottomSheet(importState.defaultEventVisibility, viewModel::onVisibilityChange) {
                isVisibilitySheetVisible = false
            }
        }
        if (isAvailabilitySheetVisible) {
            AvailabilityImpactBottomSheet(importState.busynessStatusUi, viewModel::onAvailabilityChange) {
                isAvailabilitySheetVisible = false
            }
        }
        if (isDestinationChooserVisible) {
            CalendarChooserBottomSheet(importState.destination, viewModel::onDestinationChange) {
                isDestinationChooserVisible = false
            }
        }
        // The confirmation dialog is driven only by state.showCancelAlertDialog. Confirm, cancel
        // and close are passed positionally to the view model's three handlers.
        if (importState.showCancelAlertDialog) {
            DismissAlertDialog(
                getString(LayersText.ImportLayerDismissConfirmationTitle),
                viewModel::onDismissConfirm,
                viewModel::onDismissCancel,
                viewModel::onDismissDialogClose
            )
        }
        // takeIf passes the loading label only while importState.isLoading is true, and null
        // otherwise.
        LoadingSnackbar(
            getString(LocalizedString.LOADING).takeIf { importState.isLoading }
        )
    }
}

/**
 * Keeps at most the first four lines for the collapsed preview. For example, six instruction lines
 * become lines one to four joined with "\n", and a two-line text comes back with both lines.
 * lines() splits on "\n", "\r\n" or "\r", so the result always uses "\n" between lines.
 */
private fun takeFirstLines(text: String): String =
    text.lines().take(4).joinToString("\n")
