/*
 * Shows a full-height modal sheet where the user types a comment for the organizer and confirms a
 * NO decision. The text lives in a remembered state that each keystroke updates after logging it
 * to analytics, and every confirm button reads that state and passes it with decision NO to
 * onReasonClick. With showRepeatOptions the user chooses between applying the answer once
 * (applyToAll false) or to all (true); otherwise a single button sends applyToAll false. The
 * navigation bar's close button hides the sheet with an animation before calling onDismiss, while
 * the sheet's own dismiss request calls onDismiss directly.
 */
package decision

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.analytics.sheets.DecisionCommentaryAnalytics
import app.bottombar.CloseBehavior
import app.bottombar.ModalNavigationBar
import app.design.compose.DesignSystem
import app.di.resolveCacheEntry
import app.strings.UserDecisionStrings
import app.ui.NoFontScalingContentModalBottomSheet
import app.util3.DecisionStatus
import calendar.ui.core.getString
import ui.atoms.ButtonAction
import ui.atoms.ButtonSize
import ui.atoms.ButtonStyle
import ui.atoms.DsButton
import ui.atoms.DsInput
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DecisionCommentaryBottomSheet(
    onDismiss: () -> Unit,
    onReasonClick: (DecisionUiParams) -> Unit,
    showRepeatOptions: Boolean
) {
    // remember keeps resolveCacheEntry from running on every recomposition; the lookup happens
    // once each time the sheet enters composition.
    val analytics = remember { resolveCacheEntry<DecisionCommentaryAnalytics>() }
    // skipPartiallyExpanded true makes the sheet open and hide at full height, with no
    // half-expanded stop in between.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    // Held by remember rather than rememberSaveable, so the comment is lost on a configuration
    // change and resets to empty whenever the sheet leaves and re-enters composition.
    val commentState = remember { mutableStateOf("") }

    // Hides the sheet first, then reports the dismissal.
    fun close() {
        // invokeOnCompletion fires whether the hide animation finishes or its coroutine is
        // cancelled, so onDismiss is still reported if the animation is interrupted.
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            onDismiss()
        }
    }

    // dragHandle is empty so no handle is drawn; dismiss requests raised by the sheet itself go to
    // onDismiss without the extra hide step that close() performs.
    NoFontScalingContentModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = DesignSystem.colors.background,
        tonalElevation = 0.dp,
        dragHandle = {},
    ) {
        Column(modifier = Modifier) {
            // The close button is wired to close(), so tapping it animates the sheet out before
            // the caller is told.
            ModalNavigationBar(
                false,
                title = UserDecisionStrings.Comment.getString(),
                closeBehavior = CloseBehavior(
                    closeType = ButtonAction.Close,
                    onClose = ::close
                )
            )
            Column(modifier = Modifier.padding(horizontal = DesignSystem.sizes.contentPadding)) {
                // Each change is logged to analytics before it is stored; because value reads
                // commentState, the field shows only the stored text.
                DsInput(
                    value = commentState.value,
                    onValueChange = {
                        analytics.trackCommentaryChanged(it)
                        commentState.value = it
                    },
                    modifier = Modifier
                        .padding(vertical = DesignSystem.sizes.contentPadding)
                        .fillMaxWidth(),
                    label = UserDecisionStrings.CommentForOrganizer.getString()
                )
                Spacer(modifier = Modifier.height(DesignSystem.sizes.gap))
                // All branches send decision NO with the current comment and differ only in
                // applyToAll, label and style; an untouched field sends an empty reason. No button
                // closes the sheet itself, which stays until the caller stops composing it.
                if (showRepeatOptions) {
                    DsButton(
                        text = UserDecisionStrings.WillNotComeRepeatingOnce.getString(),
                        onClick = {
                            onReasonClick(
                                DecisionUiParams(
                                    decision = DecisionStatus.NO,
                                    applyToAll = false,
                                    reason = commentState.value
                                )
                            )
                        },
                        style = ButtonStyle.Contrast,
                        modifier = Modifier.fillMaxWidth(),
                        size = ButtonSize.Lg
                    )
                    Spacer(modifier = Modifier.height(DesignSystem.sizes.gap))
                    DsButton(
                        text = UserDecisionStrings.WillNotComeRepeatingAll.getString(),
                        onClick = {
                            onReasonClick(
                                DecisionUiParams(
                                    decision = DecisionStatus.NO,
                                    applyToAll = true,
                                    reason = commentState.value
                                )
                            )
                        },
                        style = ButtonStyle.Neutral,
                        modifier = Modifier.fillMaxWidth(),
                        size = ButtonSize.Lg
                    )
                } else {
                    // Without repeat options this single button sends the same payload as the once
                    // button above, applyToAll false.
                    DsButton(
                        text = UserDecisionStrings.WillNotCome.getString(),
                        onClick = {
                            onReasonClick(
                                DecisionUiParams(
                                    decision = DecisionStatus.NO,
                                    applyToAll = false,
                                    reason = commentState.value
                                )
                            )
                        },
                        style = ButtonStyle.Contrast,
                        modifier = Modifier.fillMaxWidth(),
                        size = ButtonSize.Lg
                    )
                }
                Spacer(modifier = Modifier.height(DesignSystem.sizes.gap))
            }
        }
    }
}
