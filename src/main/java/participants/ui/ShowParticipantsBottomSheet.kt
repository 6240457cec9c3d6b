/*
 * Shows every known attendee of an AttendeesViewModel as tags in a modal bottom sheet, with a
 * titled close bar and a spinner while the full list loads. On first composition it increments a
 * counter and reports the open to analytics. Attendee data flows from the view model's uiState
 * into one TagUser per entry. Taps go to onUserTap, and removal of deletable entries in an
 * editable sheet goes to onEntrySelected. Closing through the bar hides the sheet first and calls
 * onDismiss when that hide job completes.
 */
package participants.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.attendees.AttendeesViewModel
import app.attendees.UsersChange
import app.bottombar.CloseBehavior
import app.bottombar.modalNavigationBar
import app.counters.CounterKey
import app.design.compose.DesignSystem
import app.design.compose.DsRadius
import app.di6.resolveCounter
import app.di.resolveCacheEntry
import analyticsapi.MoreParticipantsAnalyticsApi
import app.design.screen.currentScreenSize
import app.ui.NoFontScalingContentModalBottomSheet
import app.participants.GuestsState
import app.users.UserTapParams
import ui.atoms.ButtonAction
import ui.atoms.Spinner
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun ShowParticipantsBottomSheet(
    attendeesListHolder: AttendeesViewModel,
    onDismiss: () -> Unit,
    onEntrySelected: ((GuestsState.User) -> Unit)?,
    canEdit: Boolean,
    title: String,
    onUserTap: ((UserTapParams) -> Unit)? = null,
) {

    // With skipPartiallyExpanded the sheet has no half-open state, so it opens fully expanded and
    // hide() goes straight to hidden.
    val sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    // This scope is tied to this composition, and close() launches the hide animation in it.
    val coroutineScope = rememberCoroutineScope()

    // Because the effect is keyed on Unit, the counter increment and the analytics open event fire
    // once each time the sheet enters composition, not on recompositions.
    LaunchedEffect(Unit) {
        resolveCounter(CounterKey).increment()
        resolveCacheEntry<MoreParticipantsAnalyticsApi>().openMoreParticipants()
    }

    // Hides the sheet and dismisses once the hide job has finished.
    fun close() {
        // invokeOnCompletion also runs when the hide job is cancelled, so onDismiss is still
        // called in that case.
        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
            onDismiss()
        }
    }

    // Declared as a ColumnScope extension so that it can be called from the sheet's content lambda
    // below.
    @Composable
    fun ColumnScope.content() {
        // The sheet takes at most three quarters of the screen height.
        val sheetHeight = currentScreenSize().height * 0.75f

        Column(
            modifier = Modifier.heightIn(max = sheetHeight),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The close button routes through close(), so the sheet animates out before onDismiss
            // runs.
            modalNavigationBar(
                false,
                title = title,
                closeBehavior = CloseBehavior(ButtonAction.Close, ::close)
            )

            // Collected as state, so each new uiState value recomposes the tag list.
            val value = attendeesListHolder.uiState.collectAsState().value

            // The tags wrap into rows and scroll vertically within the height cap set on the
            // enclosing column.
            FlowRow(
                modifier = Modifier
                    .padding(
                        horizontal = DesignSystem.sizes.contentHorizontalPadding,
                        vertical = DesignSystem.sizes.contentVerticalPadding
                    )
                    .verticalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(Dp(DsRadius.INSTANCE.radius4)),
                verticalArrangement = Arrangement.spacedBy(Dp(DsRadius.INSTANCE.radius2))
            ) {
                // One TagUser is created per entry, in list order. An empty list leaves the row
                // empty, while the spinner below may still show.
                value.allKnownAttendeesList.forEach { entry ->
                    val role = entry.participantName()
                    val image = avatarFor(entry)
                    val status = entry.decision.toResponseStatus()
                    val availability = entry.availability.toAvailability()
                    val timeZone = entry.timeZoneLabel
                    // onClose is null unless a handler was given, the sheet can edit and the
                    // entry can be deleted. A tap does nothing when onUserTap is null.
                    TagUser(
                        role,
                        image,
                        decision = status,
                        availability = availability,
                        secondaryText = timeZone,
                        onClick = {
                            onUserTap?.invoke(
                                UserTapParams(
                                    entry.eMail
                                )
                            )
                        },
                        onClose = onEntrySelected.takeIf { canEdit && entry.canDelete }
                            ?.let { { it(entry) } },
                    )
                }
            }

            // The spinner under the tags shows only while the full-list loader reports Loading.
            if (attendeesListHolder.fullListLoader.state.collectAsState().value is UsersChange.Loading) {
                Box(
                    modifier = Modifier
                        .padding(DesignSystem.sizes.contentVerticalPadding)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Spinner()
                }
            }

        }
    }

    // A dismiss request from the sheet itself calls onDismiss directly rather than going through
    // close(). The empty dragHandle lambda draws no handle.
    NoFontScalingContentModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        containerColor = DesignSystem.colors.sheetBackground,
        tonalElevation = 0.dp,
        dragHandle = {}
    ) {
        content()
    }
}
