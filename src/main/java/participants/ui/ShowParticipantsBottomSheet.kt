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
import androidx.compose.ui.unit.dp
import app.attendees.AttendeesViewModel
import app.attendees.UsersChange
import app.bottombar.CloseBehavior
import app.bottombar.modalNavigationBar
import app.counters.CounterKey
import app.design.compose.DesignSystem
import app.design.compose.DsRadius
import app.di6.resolveCounter
import app.screen.screenSize
import app.ui.NoFontScalingContentModalBottomSheet
import app.users.UserKey
import ui.atoms.ButtonAction
import ui.atoms.Spinner
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun ShowParticipantsBottomSheet(
    attendeesListHolder: AttendeesViewModel,
    onDismiss: () -> Unit,
    onEntrySelected: ((ParticipantModel) -> Unit)?,
    canEdit: Boolean,
    title: String,
    onUserTap: ((UserKey) -> Unit)? = null,
) {

    // Skipping the partial state makes the sheet open fully expanded, and hide() goes straight to
    // hidden.
    val sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    val coroutineScope = rememberCoroutineScope()

    // A Unit key runs this once each time the sheet enters composition. Recompositions do not
    // increment the counter again.
    LaunchedEffect(Unit) {
        resolveCounter(CounterKey).increment()
    }

    // Hides the sheet and dismisses once the hide job has finished.
    fun close() {
        // invokeOnCompletion also fires if the hide job is cancelled, so onDismiss still runs when
        // the animation is interrupted.
        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
            onDismiss()
        }
    }

    @Composable
    fun ColumnScope.content() {
        // The sheet takes at most three quarters of the screen height.
        val sheetHeight = (screenSize().height * 0.75f).dp

        Column(
            modifier = Modifier.heightIn(max = sheetHeight),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            modalNavigationBar(
                false,
                title = title,
                closeBehavior = CloseBehavior(ButtonAction.Close, ::close)
            )

            // Reading the state here recomposes the list whenever the attendees UI state changes.
            val value = attendeesListHolder.uiState.collectAsState().value

            FlowRow(
                modifier = Modifier
                    .padding(
                        horizontal = DesignSystem.sizes.contentHorizontalPadding,
                        vertical = DesignSystem.sizes.contentVerticalPadding
                    )
                    .verticalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(DsRadius.radius4),
                verticalArrangement = Arrangement.spacedBy(DsRadius.radius2)
            ) {
                value.allKnownAttendeesList.forEach { entry ->
                    val role = entry.participantName()
                    val image = avatarFor(entry)
                    val status = entry.decision.toResponseStatus()
                    val availability = entry.availability.toAvailability()
                    val timeZone = entry.timeZoneLabel
                    // onClosePressed is null unless a handler was given and the entry can be
                    // deleted. allowRemove still follows canEdit on its own. A tap does nothing
                    // when onUserTap is null.
                    TagUser(
                        role,
                        image,
                        status = status,
                        availability = availability,
                        allowRemove = canEdit,
                        timeZone = timeZone,
                        onUserTap = {
                            onUserTap?.invoke(
                                UserKey(
                                    entry.users
                                )
                            )
                        },
                        onClosePressed = onEntrySelected.takeIf { entry.canDelete }
                            ?.let { { it(entry) } },
                    )
                }
            }

            // While the full list is still loading, a spinner is shown below the chips that are
            // already known.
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

    // Unlike the close button, a dismiss request calls onDismiss directly without calling hide()
    // first. An empty dragHandle means no handle is drawn.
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
