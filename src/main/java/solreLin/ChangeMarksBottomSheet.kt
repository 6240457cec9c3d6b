/*
 * Shows a full-height modal bottom sheet for renaming colour marks, with its state held in a
 * MarksViewModel. The sheet collects the view model's flows for the mark list, the cancel dialog,
 * the hide flag and the unsaved-change flag. It sends edits, save and close actions back to the
 * view model. Every dismissal goes through hideSheet, which animates the sheet away before calling
 * onDismiss. That applies whether the user dismisses the sheet or the view model's sheetVisible
 * flow turns true.
 */
package solreLin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.design.compose.DesignSystem
import app.di.createMarksModel
import app.marks.MarksViewModel
import app.marks.isGradient
import app.ui.NoFontScalingContentModalBottomSheet
import app.ui.currentViewModelStoreOwner as rememberViewModelStoreOwner
import app.ui.toMarkColor
import app.marks.MarkUi
import app.strings.MarksText
import app.localization.LocalizedString
import calendar.ui.core.getString
import ui.atoms.DsButtonTransparent
import ui.atoms.ButtonConfig2
import ui.atoms.ButtonStyle
import app.bottombar.CloseBehavior
import ui.atoms.DsAlert
import ui.atoms.DsInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.bottombar.ModalNavigationBar
import ui.atoms.ButtonAction
import commonui.eventColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangeMarksBottomSheet(
    onDismiss: () -> Unit
) {
    // The view model is scoped to the store owner returned by rememberViewModelStoreOwner. The
    // factory lambda runs only when that store has no MarksViewModel yet, so later recompositions
    // reuse the same instance.
    val marksViewModel = viewModel(viewModelStoreOwner = rememberViewModelStoreOwner()) {
        MarksViewModel.createMarksModel()
    }
    // The sheet accepts every requested state change only while this flag is true.
    // skipPartiallyExpanded means the sheet has no half-open stop.
    val sheetOpen = remember { mutableStateOf(true) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = {
        sheetOpen.value
    })
    val sheetScope = rememberCoroutineScope()
    val marks by marksViewModel.marks.collectAsState()
    val showCancelDialog by marksViewModel.dialogVisible.collectAsState()
    val sheetHidden by marksViewModel.sheetVisible.collectAsState()
    val canSaveMarks by marksViewModel.hasChanges.collectAsState()
    // When the sheetVisible flow emits true, this effect starts the hide animation once. It runs
    // again only if the flag drops to false and later returns to true.
    if (sheetHidden) {
        LaunchedEffect(Unit) {
            hideSheet(sheetScope, sheetState, onDismiss)
        }
    }

    val backgroundColor = DesignSystem.colors.background

    // A scrim tap or back press also goes through hideSheet, so onDismiss fires only after the
    // hide animation. The empty dragHandle lambda draws no handle.
    NoFontScalingContentModalBottomSheet(
        onDismissRequest = {
            hideSheet(sheetScope, sheetState, onDismiss)
        },
        modifier = Modifier.statusBarsPadding(),
        sheetState = sheetState,
        containerColor = backgroundColor,
        tonalElevation = 0.dp,
        dragHandle = {}
    ) {
        // The header text and the mark list share one padding, so their left edges line up.
        val contentModifier = Modifier.padding(
            horizontal = DesignSystem.spacing.lg,
            vertical = DesignSystem.spacing.md
        )
        Column {
            // The close action calls marksViewModel.onSaveClick instead of dismissing the sheet
            // directly. The view model then decides whether to show the cancel dialog or hide the
            // sheet.
            ModalNavigationBar(
                false,
                closeBehavior = CloseBehavior(ButtonAction.Close, marksViewModel::onSaveClick)
            ) {
                // The Save button appears only while hasChanges is true. It disappears again once
                // the view model reports nothing to save.
                if (canSaveMarks) {
                    DsButtonTransparent(
                        text = LocalizedString.SAVE.getString(),
                        style = ButtonStyle.Brand,
                        onClick = {
                            marksViewModel.saveMarks()
                        })
                }
            }
            TextBlock(contentModifier)
            MarksBlock(marks = marks, onNameChanged = { id: Long, name: String ->
                marksViewModel.renameMark(
                    id, name
                )
            }, modifier = contentModifier)
        }
        // Tapping outside the alert and pressing Stay both call onDialogDismiss. Only Close calls
        // onReportClick.
        if (showCancelDialog) {
            DsAlert(
                onDismissRequest = {
                    marksViewModel.onDialogDismiss()
                },
                title = MarksText.SaveMarksTitleCancelAlertDialog.getString(),
                text = MarksText.SaveMarksSubtitleCancelAlertDialog.getString(),
                firstButton = ButtonConfig2(
                    title = LocalizedString.CLOSE.getString(),
                    style = ButtonStyle.Neutral,
                    onClick = {
                        marksViewModel.onReportClick()
                    }),
                secondButton = ButtonConfig2(
                    title = LocalizedString.STAY.getString(),
                    style = ButtonStyle.Brand,
                    onClick = {
                        marksViewModel.onDialogDismiss()
                    })
            )
        }
    }
}

// Hides the sheet and reports the dismissal once hiding has finished.
@OptIn(ExperimentalMaterial3Api::class)
private fun hideSheet(sheetScope: CoroutineScope, sheetState: SheetState, onDismiss: () -> Unit) {
    // invokeOnCompletion also runs when the job is cancelled, for example if the scope leaves
    // composition mid-animation. In that case onDismiss is still called.
    sheetScope.launch {
        sheetState.hide()
    }.invokeOnCompletion {
        onDismiss()
    }
}

@Composable
private fun MarksBlock(
    marks: List<MarkUi>,
    onNameChanged: (Long, String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Every mark is composed at once inside one scrolling Column, so the list's height is limited
    // only by the scroll.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        marks.forEach { mark ->
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The swatch has an empty label and is never shown as selected. It switches to
                // split rendering when the palette colour is a gradient.
                Mark("", color = eventColors(mark.paletteColor), isSelected = false, isSplitColor = mark.paletteColor.isGradient())
                Spacer(modifier = Modifier.width(DesignSystem.spacing.sm))
                // The field displays mark.name from the view model's list. A keystroke therefore
                // shows up only after renameMark updates the marks flow and this row recomposes.
                DsInput(
                    value = mark.name,
                    onValueChange = { onNameChanged(mark.markId, it) },
                    label = mark.colorName,
                    modifier = Modifier
                        .padding(vertical = DesignSystem.spacing.xs)
                )
            }
        }
    }
}

@Composable
private fun TextBlock(modifier: Modifier = Modifier) {
    // This header sits above the mark list and uses the same outer padding.
    Column(modifier = modifier) {
        Text(
            text = MarksText.NamesOfColors.getString(),
            color = DesignSystem.colors.textPrimary,
            style = DesignSystem.typography.title
        )
        Spacer(modifier = Modifier.height(DesignSystem.spacing.sm))
        Text(
            text = MarksText.Description.getString(),
            color = DesignSystem.colors.textSecondary,
            style = DesignSystem.typography.description
        )
    }
}
