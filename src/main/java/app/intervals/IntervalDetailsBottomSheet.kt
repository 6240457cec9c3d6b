/*
 * Shows a bottom sheet that summarizes events for a set of users, driven by an
 * EventsBriefViewModel created from the given params. The sheet collects the view model's uiState
 * and shows a spinner while loading, a scrollable list of users and their events once the state is
 * Ui, and dismisses itself on Error. The close button and DsModal share one modal state, so
 * closing first animates the sheet away and only then reports the dismissal. Each user gets a
 * layout group in which every event shows avatars, a display name, the event title and its time,
 * with dividers between events.
 */
package app.intervals

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.availability.intervals.toDsAvatar
import app.bottombar.CloseBehaviorWithLabel
import app.bottombar.DsModal
import app.bottombar.ResizeMode
import app.bottombar.rememberDsModalState
import app.calendar.brief.BriefState
import app.calendar.brief.EventsBriefParams
import app.calendar.brief.EventsBriefViewModel
import app.design.compose.DesignSystem
import app.di6.provideCalendarBriefModel
import app.localization.LocalizedString
import app.strings.CalendarText
import calendar.ui.core.getString
import kotlinx.coroutines.launch
import ui.atoms.DsAvatar
import ui.atoms.AvatarGroup
import ui.atoms.AvatarSize
import ui.atoms.ButtonAction
import ui.atoms.DsLayoutGroup
import ui.atoms.Spinner

/**
 * Bottom sheet displaying event brief.
 * Owns ViewModel and content creation logic.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IntervalDetailsBottomSheet(
    params: EventsBriefParams,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The factory lambda runs only when the current ViewModelStoreOwner holds no
    // EventsBriefViewModel yet, so params passed on later recompositions do not reach an existing
    // instance.
    val viewModel = viewModel<EventsBriefViewModel> {
        EventsBriefViewModel.provideCalendarBriefModel(params)
    }

    // This scope is tied to this composition, so a hide still running when the sheet leaves
    // composition is cancelled with it.
    val coroutineScope = rememberCoroutineScope()
    // This state is passed to DsModal as sheetStateHolder, so the close action below drives the
    // same sheet that DsModal shows.
    val sheetState = rememberDsModalState()

    DsModal(
        onDismiss,
        modifier,
        ResizeMode.WrapContent.instance,
        closeBehavior = CloseBehaviorWithLabel(
            ButtonAction.Close,
            {
                // Hide the sheet with its animation before reporting the dismissal
                coroutineScope.launch {
                    // hide suspends until the animation ends, so onDismiss runs only after the
                    // sheet is hidden, and it is skipped if the coroutine is cancelled during the
                    // hide.
                    sheetState.hide()
                    onDismiss()
                }
            },
            getString(CalendarText.CLOSE_BOTTOM_SHEET_DESCRIPTION),
        ),
        sheetStateHolder = sheetState,
    ) { _ ->
        when (val state = viewModel.uiState.collectAsState().value) {
            is BriefState.Error -> onDismiss()
            // Loading is matched without is, so it is compared by equality as a single value,
            // unlike the Error and Ui types.
            BriefState.Loading -> Loading()
            is BriefState.Ui -> Content(state)
        }
    }
}

/**
 * Loading state with a centered spinner.
 */
@Composable
private fun Loading() {
    // The 100dp minimum height keeps the sheet from shrinking to the spinner's own size while data
    // loads.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = DesignSystem.sizes.large, vertical = DesignSystem.sizes.medium)
            .heightIn(min = 100.dp),
        contentAlignment = Alignment.Center
    ) {
        // The spinner takes the secondary text colour so it matches the muted text used for event
        // titles.
        Spinner(
            color = DesignSystem.colors.textSecondary,
            size = DesignSystem.controlSizes.medium
        )
    }
}

/**
 * Lists the intervals of each user in a scrollable column.
 */
@Composable
private fun Content(ui: BriefState.Ui) {
    // verticalScroll comes before padding, so the padding scrolls with the content, and long lists
    // can still scroll inside the WrapContent sheet.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = DesignSystem.sizes.large, vertical = DesignSystem.sizes.medium),
        verticalArrangement = Arrangement.spacedBy(DesignSystem.sizes.medium)
    ) {
        // Each entry becomes its own DsLayoutGroup, and that user's events are stacked inside it.
        ui.model.forEach { user ->
            DsLayoutGroup(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // This same user is shown on every event row of the group, both as the leading
                    // avatar and as the display name.
                    val intervalUser = user.user
                    user.events.forEachIndexed { index, event ->
                        Row(
                            modifier = Modifier.padding(
                                start = DesignSystem.sizes.large,
                                top = DesignSystem.sizes.large,
                                end = DesignSystem.sizes.large
                            ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The user's own avatar always starts the row, even when the event has
                            // no organizer or attendees.
                            DsAvatar(
                                state = intervalUser.avatar.toDsAvatar(),
                                size = AvatarSize.M16
                            )
                            // Recomputed only when organizer or attendees change, with the
                            // organizer first. With no organizer and two attendees the list holds
                            // 2 avatars, and with an organizer but no attendees it holds 1.
                            val avatars = remember(event.event.organizer, event.event.attendees) {
                                listOfNotNull(event.event.organizer?.avatar) +
                                    event.event.attendees.map { it.avatar }
                            }
                            // When the list is empty, both the "x" separator and the group are
                            // left out, so the row shows only the user's avatar.
                            if (avatars.isNotEmpty()) {
                                Text(
                                    "x",
                                    modifier = Modifier.padding(horizontal = DesignSystem.sizes.small),
                                    color = DesignSystem.colors.textPrimary,
                                    style = DesignSystem.typography.caption
                                )
                                // ui.maxAvatars is passed as maxVisible to limit how many avatars
                                // the group shows.
                                AvatarGroup(
                                    items = avatars.map { it.toDsAvatar() },
                                    maxVisible = ui.maxAvatars,
                                    size = AvatarSize.M16
                                )
                            }
                        }

                        Column(
                            modifier = Modifier.padding(
                                start = DesignSystem.sizes.large,
                                top = DesignSystem.sizes.medium,
                                end = DesignSystem.sizes.large,
                                bottom = DesignSystem.sizes.large
                            )
                        ) {
                            // Current user is shown as "me"; otherwise the name, falling back to the e-mail when blank
                            val displayName =
                                if (intervalUser.isOwner)
                                    // The owner always sees the localized ME text, even when a
                                    // name or e-mail is present.
                                    getString(LocalizedString.ME)
                                else
                                    intervalUser.name?.takeUnless { it.isBlank() } ?: intervalUser.email

                            // The name, title and time appear top to bottom in that order, and
                            // only the title uses the secondary colour.
                            Text(
                                text = displayName,
                                color = DesignSystem.colors.textPrimary,
                                style = DesignSystem.typography.callout
                            )
                            Text(
                                text = event.event.title,
                                modifier = Modifier.padding(vertical = DesignSystem.sizes.tiny),
                                color = DesignSystem.colors.textSecondary,
                                style = DesignSystem.typography.caption
                            )
                            // event.time is shown exactly as the state provides it, with no
                            // formatting done here.
                            Text(
                                text = event.time,
                                color = DesignSystem.colors.textPrimary,
                                style = DesignSystem.typography.body
                            )
                        }

                        // A divider goes only between events. With 3 events, indices 0 and 1 get
                        // one and index 2 does not, and a single event gets none.
                        if (index != user.events.lastIndex) {
                            HorizontalDivider(
                                modifier = Modifier.padding(horizontal = DesignSystem.sizes.large),
                                color = DesignSystem.colors.divider
                            )
                        }
                    }
                }
            }
        }
    }
}
