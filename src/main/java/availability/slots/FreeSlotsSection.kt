/*
 * Renders an availability card from one state holder: a free-time row, a participants schedule row
 * and a toggle for optional participants. FreeSlotsSection reads holder.uiState on each
 * recomposition. It branches on visibility flags and on the free slots state to choose among
 * private helper views for loading, failure with retry, plain messages and slot lists. User
 * actions leave through the callbacks or go back into the holder via reload and
 * setNeedOptionalAttendees. buildTextAction separately wraps a label and a click handler in a tag
 * item.
 */
package availability.slots

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import app.strings.AvailabilityIntervalsText
import app.text.tokens.TextTokens
import app.icons6.InfoOutlineSm
import app.icons6.ChevronOffsetRightOutlineSm
import avatar3.AvatarState
import avatar3.Item as TagItem2
import calendar.ui.core.getString
import design.listitem.action.ListItemAction
import design.listitem.action.Label
import design.listitem.action.ListItemActionToggle
import flow.combine.AvailabilityIntervalsViewModel
import calendar.availability.AvailabilityInterval
import flow.combine.FreeSlotsState
import flow.combine.PlannerState
import ui.atoms.BorderStyle
import ui.atoms.ButtonSize
import ui.atoms.ButtonStyle
import ui.atoms.ChipDensity
import ui.atoms.DsButton
import ui.atoms.DsDivider
import ui.atoms.DsLayoutGroup
import ui.atoms.DsListItem
import ui.atoms.LabelBase
import ui.atoms.StartSlot
import ui.atoms.TrailingSlot
import ui.atoms.Spinner

@Composable
fun FreeSlotsSection(
    holder: AvailabilityIntervalsViewModel,
    onMoreClick: () -> Unit,
    onParticipantsScheduleClick: () -> Unit,
    onErrorMessageClick: (String) -> Unit,
    onSlotClick: (AvailabilityInterval) -> Unit,
    modifier: Modifier = Modifier,
) {
    // collectAsState subscribes to the holder's state, so every new value recomposes this function
    // and all branches below read the latest snapshot.
    val uiState = holder.uiState.collectAsState().value
    // Clipping the whole group to TextTokens.instance.base clips every row inside it to that one
    // shape, instead of giving each row its own.
    DsLayoutGroup(
        modifier = modifier.clip(TextTokens.instance.base),
    ) {
        // This block appears and disappears without animation, while the two rows below use
        // AnimatedVisibility to animate in and out.
        if (uiState.ui.isFreeSlotsVisibly) {
            DsListItem(
                label = null,
                startSlot = StartSlot.None,
                endSlot = TrailingSlot.None,
                description = LabelBase.Caption(
                    getString(AvailabilityIntervalsText.FREE_TIME_FOR_ALL),
                ),
                centralContent = {
                    when (val state = uiState.ui.freeSlotsState) {
                        is FreeSlotsState.Failure -> {
                            // Failure is the only state offering a retry, which calls
                            // holder.reload; the Error branch below shows its message with no
                            // retry.
                            ErrorView(holder::reload)
                        }

                        // Default renders the same spinner as Loading, so this row never shows an
                        // empty central area.
                        FreeSlotsState.Loading, FreeSlotsState.Default -> {
                            LoadingView()
                        }

                        is FreeSlotsState.Success -> {
                            // A successful load with no intervals shows the not-found-week message
                            // instead of an empty list.
                            if (state.intervals.isEmpty()) {
                                ErrorMessageView(getString(AvailabilityIntervalsText.NOT_FOUND_WEEK))
                            } else {
                                SlotsView(
                                    slots = state.intervals,
                                    onMoreClick = onMoreClick,
                                    onItemClick = onSlotClick,
                                )
                            }
                        }

                        is FreeSlotsState.Error -> {
                            ErrorMessageView(state.message)
                        }
                    }
                },
            )

            // This divider sits after the free-time row and is emitted only while that row is
            // visible.
            DsDivider(enabled = false, borderStyle = BorderStyle.NONE)
        }

        AnimatedVisibility(visible = uiState.ui.isPlannerVisibly) {
            // The row asks for a divider only while the optional participants toggle is shown
            // beneath it; otherwise divider is null.
            DsListItem(
                label = LabelBase.Heading(
                    getString(AvailabilityIntervalsText.ParticipantsSchedule),
                ),
                startSlot = StartSlot.None,
                endSlot = TrailingSlot.Chevron(
                    if (uiState.ui.plannerState is PlannerState.Error) {
                        // The info icon appears in exactly the Error case that the click handler
                        // below routes to onErrorMessageClick, so icon and action match.
                        DesignSystem.icons.InfoOutlineSm
                    } else {
                        DesignSystem.icons.ChevronOffsetRightOutlineSm
                    },
                ),
                // An errored schedule opens its error message instead of the schedule itself
                onClick = when (val participantsSchedule = uiState.ui.plannerState) {
                    is PlannerState.Error -> {
                        { onErrorMessageClick(participantsSchedule.message) }
                    }

                    else -> onParticipantsScheduleClick
                },
                divider = if (uiState.ui.isConsiderOptionalParticipantsVisibly) ChipDensity.Default else null,
            )
        }

        AnimatedVisibility(visible = uiState.ui.isConsiderOptionalParticipantsVisibly) {
            // selected is read from uiState and changes go to holder.setNeedOptionalAttendees, so
            // the switch shows whatever the holder's state holds.
            ListItemActionToggle(
                label = Label(
                    value = getString(
                        AvailabilityIntervalsText.CONSIDER_OPTIONAL_PARTICIPANTS,
                    ),
                ),
                endSlot = ListItemAction.Toggle(
                    selected = uiState.ui.isConsiderOptionalParticipants,
                    onSelectedChange = holder::setNeedOptionalAttendees,
                ),
            )
        }
    }
}

/**
 * Serves both the empty-week message and Error messages, drawn as secondary body text rather than
 * with error styling.
 */
@Composable
private fun ErrorMessageView(
    text: String,
) {
    Text(
        text = text,
        color = DesignSystem.colors.secondaryText,
        style = DesignSystem.typography.body,
    )
}

/**
 * Stacks the download failure text, a medium spacer and a small neutral retry button that invokes
 * onRetry.
 */
@Composable
private fun ErrorView(
    onRetry: () -> Unit,
) {
    Column {
        Text(
            text = getString(AvailabilityIntervalsText.FAILED_TO_DOWNLOAD),
            color = DesignSystem.colors.secondaryText,
            style = DesignSystem.typography.body,
        )

        Spacer(
            modifier = Modifier.height(DesignSystem.spacing.medium),
        )

        DsButton(
            text = getString(AvailabilityIntervalsText.TRY_AGAIN),
            onClick = onRetry,
            style = ButtonStyle.Neutral,
            size = ButtonSize.Sm,
        )
    }
}

@Composable
private fun LoadingView() {
    // Full width with 22dp of vertical padding, so the loading row keeps a fixed height around the
    // centred spinner.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = 22.dp,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Spinner()
    }
}

/**
 * Builds a tag item whose label is the given text, with no avatar in its start slot and onClick
 * passed through unchanged.
 */
fun buildTextAction(
    text: String,
    onClick: () -> Unit,
): TagItem2 {
    return TagItem2(
        label = text,
        startSlot = AvatarState.NoneState,
        onClick = onClick,
    )
}
